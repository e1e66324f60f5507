package common.util.text.naming;

public class Part {

    /**
     * Appends the extension, which carries its own dot: ("school_photo1", ".jpg") gives
     * "school_photo1.jpg".
     */
    public static String withExtension(String name, String extension) {
        return name + extension;
    }
}
