/*
 * Declares an empty class with no fields or methods.
 */
package np.com.softwel.school_questionnaire;

public class JSONParser {
}
