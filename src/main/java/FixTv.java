/*
 * Converts an M3U playlist into a grouped text channel list. main takes the playlist name from the
 * first argument, readFile pairs each group-title line with the URL on the next line and groups
 * channels in first-seen order, and writeFile saves the result. The static playlistName must be
 * set before readFile, because writeFile reads the field.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FixTv {
    public static String FILE_DIR="/data/data/com.termux/files/home/fixtv/";

    public static final String GROUP_TITLE = "group-title";

    public static String playlistName = null;



    public static void main(String[] args) {
        try {

            // With no argument playlistName stays null, so string concatenation looks for a file
            // named "null.m3u".
            if (args != null && args.length > 0) {
                playlistName = args[0];
            }
            readFile(playlistName);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void readFile(String playlistName) throws Exception{

        String fileName = FILE_DIR+playlistName+".m3u";
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
        String str;
        int lineI = 0;

        int extInf = 0;

        //每一个分组组名称 一对一
        LinkedHashMap<String, String> groupTitleMap = new LinkedHashMap<>();
        //每一个组分组里的每一个电视名称一对一对应 多对多
        LinkedHashMap<String, String> eachTvMap = new LinkedHashMap<>();

        String tempGroup = null;
        String tempName = null;
        while ((str = bufferedReader.readLine()) != null) {
            lineI++;
            if (str.contains(GROUP_TITLE)){
                //符合规则的上一行标识
                extInf = lineI;
                //找到逗号的最后出现的索引
                int last = str.lastIndexOf(",");
                //通过最后逗号的索引截取后面的子字符串，获取电视台名称
                 tempName = str.substring(last + 1);
                //找到子字符串GROUP_TITLE的出现位置
                int first = str.indexOf(GROUP_TITLE);
                //找到分组值的后引号(没有引号时用最后逗号)的位置,截取中间的分组子字符串
                int end = str.indexOf("\"", str.indexOf("\"", first) + 1);
                // Example: for `#EXTINF:-1 group-title="News",CCTV1` the span ends at the closing
                // quote, giving `group-title="News`, stripped next to `News`. Without quotes, end
                // is -1 and the span stops at the last comma.
                String group = str.substring(first, end > first && end < last ? end : last);
                //去掉group分组里的 group-title、引号和等号，剩下的是分组的名称
                tempGroup = group.replaceAll(GROUP_TITLE, "").replaceAll("\"", "").replaceAll("=", "");
                groupTitleMap.put(tempGroup,null);
                eachTvMap.put(tempGroup+","+tempName,null);

            }

            // Only the line directly after a group-title line counts as its URL. A channel without
            // one keeps a null URL, written out as "null".
            if(lineI==extInf+1 && str.contains("://")){
                //提取http等地址
                eachTvMap.put(tempGroup+","+tempName,str);
            }



        }




        ArrayList<TvModel> allTvModelList = new ArrayList<>();
        for (String key : eachTvMap.keySet()) {
            TvModel tvModel = new TvModel();
            // The name has no comma, because it was cut after the last comma of its line.
            String[] split = key.split(",");
            tvModel.setGroupTitle(split[0]);
            tvModel.setTvName(split[1]);
            tvModel.setTvUrl(eachTvMap.get(key));
            allTvModelList.add(tvModel);
        }

        //按分组整理电视列表，只保留有电视的分组
        LinkedHashMap<String, ArrayList<TvModel>> groupTvMap = new LinkedHashMap<>();
        // Groups follow the order in which they were first seen, and channels keep their eachTvMap
        // order.
        for (String groupTitle : groupTitleMap.keySet()) {
            ArrayList<TvModel> groupTvList = new ArrayList<>();
            for (int z = 0; z < allTvModelList.size(); z++) {
                TvModel tvModel = allTvModelList.get(z);
                if (groupTitle.equals(tvModel.getGroupTitle())){
                    groupTvList.add(tvModel);
                    groupTvMap.put(groupTitle,groupTvList);
                }

            }
        }
        StringBuilder stringBuilder = new StringBuilder();

        for (String groupTitle : groupTvMap.keySet()) {
            System.out.println(groupTitle );
            // Each group gets a "Name,#genre#" header, then one "name,url" line per channel.
            stringBuilder.append(groupTitle).append(",#genre#").append("\n");
            ArrayList<TvModel> groupTvList = groupTvMap.get(groupTitle);
            for (int l = 0; l < groupTvList.size(); l++) {
                TvModel tvModel = groupTvList.get(l);
                System.out.println(tvModel);

                stringBuilder.append(tvModel.outLineStr());
            }

        }

        writeFile(stringBuilder.toString());


    }


    /**
     * Overwrites the .txt file named from the static field, not from a parameter.
     */
    public static void writeFile(String str) throws Exception{
        String fileName = FILE_DIR+playlistName+".txt";

        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), StandardCharsets.UTF_8));
        bufferedWriter.write(str);
        bufferedWriter.close();
    }



}
