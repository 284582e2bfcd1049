/*
 * Reads the raw config resource, hands its text to InfosSingleton to fill the ringtone list, and
 * shows those names in a plain list. The launching intent's action adds one step: "askPermission"
 * requests storage write permission, and "the_ring_exist" shows a toast. A tap stores the chosen
 * ringtone's link in Utils.songName, then starts DownloadIntentService with only the tapped name.
 */
package com.android.tones.activities;

import android.Manifest;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.tones.Utils;
import com.android.tones.services.DownloadIntentService;
import com.android.tones.singletons.InfosSingleton;
import com.android.tones.singletons.MusicListSingltone;
import com.selvitro.footballtones1.R;

import java.util.Scanner;

/**
 * Lists the ringtones of the shipped config; a tap downloads one through DownloadIntentService.
 */
public class MainActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.config), "UTF-8");
        // The \A delimiter matches only at the start of input, so next() returns the whole file as
        // one token.
        InfosSingleton.getUtilsFromJson(scanner.useDelimiter("\\A").next());
        scanner.close();
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, MusicListSingltone.getMusicsNames()));

        if ("askPermission".equals(getIntent().getAction())) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else if ("the_ring_exist".equals(getIntent().getAction())) {
            Toast.makeText(this, R.string.ringtone_exists, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        String name = (String) l.getItemAtPosition(position);
        // With duplicate names the last matching model is returned, as ConfigTest expects; an
        // unknown name gives null.
        Utils.songName = MusicListSingltone.getMusicModelBySongName(name).getSong();
        startService(new Intent(this, DownloadIntentService.class).putExtra("ringtone_name", name));
    }
}
