/*
 * Plain data holder for one municipality: its id, name and code, plus the codes of the province
 * and district it belongs to, each with a get/set pair. Fields start at 0 and "", so the getters
 * return non-null values until a setter stores null.
 */
package np.com.softwel.school_questionnaire;

public class MunicipalityModel {
    public int id        = 0;
    public String mun_name    = "";
    public String mun_code    = "";
    public String province_code  = "";
    public String district_code   = "";

    public String getDistrict_code() {
        return district_code;
    }

    public int getId() {
        return id;
    }

    public String getMun_code() {
        return mun_code;
    }

    public String getMun_name() {
        return mun_name;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMun_code(String mun_code) {
        this.mun_code = mun_code;
    }

    public void setMun_name(String mun_name) {
        this.mun_name = mun_name;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }
}
