/*
 * Data holder for a province's id, name and code. equals compares only the name and the code.
 */
package np.com.softwel.school_questionnaire;

public class ProvinceModel {
    public int id   = 0;
    public String province_name ="";
    public String province_code ="";

    public int getId() {
        return id;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public ProvinceModel(String province_name, String province_code) {
        this.province_name = province_name;
        this.province_code = province_code;
    }
    /**
     * The no-argument form leaves id at 0 and both strings at "".
     */
    public ProvinceModel(){};

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ProvinceModel) {
            ProvinceModel other = (ProvinceModel) obj;
            // The id is ignored here, so two provinces with different ids but the same name and
            // code are equal.
            return other.getProvince_name().equals(this.province_name)&& other.getProvince_code().equals(this.province_code);
        }
        return false;
    }
}
