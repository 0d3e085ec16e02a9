/*
 * Builds the default piano instrument preset, with its sound-font file addressed under the shared
 * network base URL.
 */
package com.galnelio.createmusic.song.helper;

import com.galnelio.createmusic.newnetwork.RetrofitConstant;
import com.galnelio.createmusic.song.model.InstrumentModel;

public class DrawMusicConstans {


    /**
     * 创建钢琴音色
     */
    public static InstrumentModel createPianoInstrument(){
        InstrumentModel instrumentModel = new InstrumentModel();
        instrumentModel.setId("000");
        instrumentModel.setProgram(0);
        instrumentModel.setName("钢琴");
        instrumentModel.setUrl(RetrofitConstant.baseUrl+"resource/000.sf2");
        // The effect is kept as raw JSON text holding one gain entry.
        instrumentModel.setEffect("{\"gain\":2.7}");
        return instrumentModel;
    }
}
