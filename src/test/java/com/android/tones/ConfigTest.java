/*
 * Checks InfosSingleton's config parsing and MusicListSingltone's list handling through their
 * static state, which carries over between calls within a test. ringtone() builds one ringtone
 * object whose link ends in the name plus ".mp3". The tests expect a config to replace the
 * ringtone list. Keys missing from a later config leave the strings and in-app list but reset the
 * approval flag. Missing keys or fields throw NullPointerException, and duplicate names resolve to
 * the last model.
 */
package com.android.tones;

import com.android.tones.models.MusicModel;
import com.android.tones.singletons.InfosSingleton;
import com.android.tones.singletons.MusicListSingltone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    private static String ringtone(String name) {
        return "{\"name\":\"" + name + "\",\"song\":\"http://downloads.example/f/" + name + ".mp3\",\"web_name\":\"w\"}";
    }

    @Test
    public void configFillsSettingsAndReplacesRingtones() {
        // Passing false as the second argument is expected to leave isLoaded false; the
        // one-argument call below is expected to set it.
        InfosSingleton.getUtilsFromJson("{\"approval_mode_enabled\":true,\"share_text\":\"Share\",\"in_app_id\":\"sku\","
                + "\"in_app_list\":[{\"in_app_id\":\"a\"},{\"in_app_id\":\"b\"}],\"ringtones\":[" + ringtone("Goal") + "]}", false);
        assertFalse(InfosSingleton.isLoaded());
        assertTrue(InfosSingleton.isApprovalModeEnabled());
        assertEquals("Share", InfosSingleton.getShareText());
        assertEquals("sku", InfosSingleton.getSKU());
        assertEquals(2, InfosSingleton.getInAppModelArrayList().size());
        assertEquals(Arrays.asList("Goal"), MusicListSingltone.getMusicsNames());

        // A later config without those keys: the flag resets, the strings stay, the list is replaced.
        InfosSingleton.getUtilsFromJson("{\"ringtones\":[" + ringtone("A") + "," + ringtone("B") + "]}");
        assertTrue(InfosSingleton.isLoaded());
        assertFalse(InfosSingleton.isApprovalModeEnabled());
        assertEquals("Share", InfosSingleton.getShareText());
        assertEquals(2, InfosSingleton.getInAppModelArrayList().size());
        assertEquals(Arrays.asList("A", "B"), MusicListSingltone.getMusicsNames());
    }

    @Test
    public void badConfigThrows() {
        // The config is expected to be applied partly before the throw: share_text is already
        // stored when the missing ringtones key fails.
        assertThrows(NullPointerException.class, () -> InfosSingleton.getUtilsFromJson("{\"share_text\":\"New\"}"));
        assertEquals("New", InfosSingleton.getShareText());
        // A ringtone lacking web_name also throws, so each entry needs name, song and web_name.
        assertThrows(NullPointerException.class,
                () -> InfosSingleton.getUtilsFromJson("{\"ringtones\":[{\"name\":\"Goal\",\"song\":\"s\"}]}"));
        // setPriceToShow needs a price key; an empty object throws.
        assertThrows(NullPointerException.class, () -> InfosSingleton.setPriceToShow("{}"));
    }

    @Test
    public void priceIsReadFromJson() {
        InfosSingleton.setPriceToShow("{\"price\":\"1.99 EUR\"}");
        assertEquals("1.99 EUR", InfosSingleton.getPriceToShow());
    }

    @Test
    public void ringtoneList() {
        ArrayList<MusicModel> models = new ArrayList<>();
        // The test expects the passed list to be used directly, so adds through the singleton grow
        // models too.
        MusicListSingltone.setMusicModels(models);
        MusicListSingltone.addMusicModels(new MusicModel("Goal", "first", "g"));
        MusicListSingltone.addMusicModels(new MusicModel("Goal", "second", "g"));

        assertEquals(2, MusicListSingltone.getMusicCount());
        assertEquals(2, models.size());
        assertEquals(Arrays.asList("Goal", "Goal"), MusicListSingltone.getMusicsNames());
        assertEquals("second", MusicListSingltone.getMusicModelBySongName("Goal").getSong());
        assertNull(MusicListSingltone.getMusicModelBySongName("Whistle"));
    }
}
