/*
 * Maps a type byte to a karaoke backend: 0 gives HuaweiKaraoke and 1 gives VivoKaraoke. Any other
 * value returns null, which callers must handle.
 */
package com.galnelio.createmusic.audio.karaoke;

import com.galnelio.createmusic.audio.karaoke.Huawei.HuaweiKaraoke;
import com.galnelio.createmusic.audio.karaoke.Vivo.VivoKaraoke;

public class KaraokeFactory {

    public static BaseKaraoke create(byte type) {
        switch (type) {
            case 0:
                return new HuaweiKaraoke();
            case 1:
                return new VivoKaraoke();
            default:
                return null;
        }
    }
}
