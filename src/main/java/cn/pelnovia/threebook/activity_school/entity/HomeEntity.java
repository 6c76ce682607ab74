/*
 * Holds one item's name together with either a drawable resource id or a resource URL, plus an
 * integer type that the three-argument constructor parses from a string.
 */
package cn.pelnovia.threebook.activity_school.entity;

public class HomeEntity {

  private   int      ResId;
  private  String  mResUrl;
  private  String mName;
  private int type;





    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * If mtype is null or not a whole number, for example "abc", parseInt throws, the stack trace
     * is printed and type keeps its default 0.
     */
    public HomeEntity(String url, String name,String mtype){
        mResUrl=url;
        mName=name;
        try {
            type= Integer.parseInt(mtype);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    public HomeEntity(String url, String name){
        mResUrl=url;
        mName=name;
    }
   public HomeEntity(int resid,String mname){
       ResId=resid ;
       mName=mname;
   }

    public int getResId() {
        return ResId;
    }

    public void setResId(int resId) {
        ResId = resId;
    }

    public String getmResUrl() {
        return mResUrl;
    }

    public void setmResUrl(String mResUrl) {
        this.mResUrl = mResUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }
}
