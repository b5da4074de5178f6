/**
 * Holds one parsed channel: its group, name and stream URL, filled through setters. outLineStr
 * renders the "name,url" output line, while toString shows all three fields for console logging.
 */
public class TvModel {
    //央视
    private String groupTitle;
    //央视1频道
    private String tvName;
    //频道播放地址
    private String tvUrl;

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getTvUrl() {
        return tvUrl;
    }

    public void setTvUrl(String tvUrl) {
        this.tvUrl = tvUrl;
    }

    public String outLineStr(){

        return getTvName()+","+getTvUrl()+"\n";

    }

    @Override
    public String toString() {
        return "TvModel{" +
                "groupTitle='" + groupTitle + '\'' +
                ", tvName='" + tvName + '\'' +
                ", tvUrl='" + tvUrl + '\'' +
                '}';
    }
}
