/*
 * Data holder for one school: its id, uuid, name, municipality code and db_name. equals covers
 * every field except id.
 */
package np.com.softwel.school_questionnaire;

public class SchoolListModel {
    public int id                   = 0;
    public String         uuid         = "";
    public String         school_name  = "";
    public String          mun_code    = "";
    public String         db_name      = "";

    public SchoolListModel() {

    }

    public String getDb_name() {
        return db_name;
    }

    public int getId() {
        return id;
    }

    public String getMun_code() {
        return mun_code;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDb_name(String db_name) {
        this.db_name = db_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMun_code(String mun_code) {
        this.mun_code = mun_code;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public SchoolListModel(String uuid, String school_name, String mun_code) {
        this.uuid = uuid;
        this.school_name = school_name;
        this.mun_code = mun_code;
        // db_name is copied from mun_code. For example, new SchoolListModel("u1", "X", "301") has
        // db_name "301", and its id stays 0.
        this.db_name = mun_code;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SchoolListModel) {
            SchoolListModel other = (SchoolListModel) obj;
            // Comparing db_name matters only when a setter has changed it from its mun_code copy.
            // A null field in either object causes a NullPointerException.
            return other.getUuid().equals(this.uuid)&& other.getSchool_name().equals(this.school_name)&&
                    other.getMun_code().equals(this.mun_code)&& other.getDb_name().equals(this.db_name);
        }
        return false;
    }
}
