/*
 * Tests that FixTv.main, given a base name, turns the matching M3U playlist in FixTv.FILE_DIR into
 * a grouped text list, and that it writes nothing when no playlist exists. Each test first points
 * the static FILE_DIR at a fresh temporary folder.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FixTvTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void pointAtFolder() {
        // FILE_DIR is static, so it is reset before every test to keep runs in separate folders.
        FixTv.FILE_DIR = folder.getRoot().getPath() + File.separator;
    }

    @Test
    public void groupsChannelsInFirstSeenOrder() throws Exception {
        Files.write(new File(folder.getRoot(), "tv.m3u").toPath(), ("#EXTM3U\n"
                + "#EXTINF:-1 group-title=\"央视\",CCTV1综合\nhttp://a.test/1\n"
                + "#EXTINF:-1 group-title=\"卫视\" tvg-logo=\"http://l.test/x.png\",湖南卫视\nhttp://b.test/1\n"
                + "#EXTINF:-1 group-title=\"央视\",CCTV2财经\nhttp://a.test/2\n").getBytes(StandardCharsets.UTF_8));

        FixTv.main(new String[]{"tv"});

        // CCTV2财经 joins the 央视 block even though 卫视 came between them, and the tvg-logo attribute
        // does not appear in the output.
        assertEquals("央视,#genre#\nCCTV1综合,http://a.test/1\nCCTV2财经,http://a.test/2\n"
                        + "卫视,#genre#\n湖南卫视,http://b.test/1\n",
                new String(Files.readAllBytes(new File(folder.getRoot(), "tv.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void missingPlaylistWritesNoTxt() {
        // The folder holds no none.m3u for this name.
        FixTv.main(new String[]{"none"});

        assertFalse(new File(folder.getRoot(), "none.txt").exists());
    }
}
