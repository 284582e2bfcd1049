/*
 * Keeps the ringtone list in one static field, which InfosSingleton's parse sets, and offers
 * lookups over it. The list is null until setMusicModels is called, so adding, counting, listing
 * names or searching before then throws a NullPointerException.
 */
package com.android.tones.singletons;

import com.android.tones.models.MusicModel;

import java.util.ArrayList;

public class MusicListSingltone {


    private static ArrayList<MusicModel> musicModels;
    private static MusicListSingltone instance = null;

    public static MusicListSingltone getInstance() {

        if (instance == null) {
            instance = new MusicListSingltone();
        }

        return instance;
    }


    private MusicListSingltone() {

    }

    public static ArrayList<MusicModel> getMusicModels() {
        return musicModels;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show here
     * too.
     */
    public static void setMusicModels(ArrayList<MusicModel> mMusicModels) {

        musicModels = mMusicModels;


    }



    public static void addMusicModels(MusicModel modelMusic ) {



        musicModels.add(modelMusic);

    }

    public static ArrayList<String> getMusicsNames() {

       ArrayList<String> arrayList= new ArrayList<>();

        for(MusicModel musicModel : getMusicModels()){
            arrayList.add(musicModel.getName());
        }

        return arrayList;
    }

    /**
     * Scans the whole list without stopping early, so with duplicate names the last match is
     * returned; returns null when no name equals songName exactly.
     */
    public static MusicModel getMusicModelBySongName(String songName) {
        MusicModel selectedMusic = null;

        for(MusicModel musicModel : getMusicModels()){

            if(musicModel.getName().equals(songName))
                selectedMusic = musicModel;

        }


        return selectedMusic;
    }

    public static int getMusicCount() {
           return musicModels.size();
    }
}
