package com.alrerex.secretvaultcalculator.audio;

/**
 * The file extensions, in upper case, that AudioActivity lists as audio.
 */
public enum AudioExtension {
    /**
     * AudioVaultTest lists both song.mp3 and voice.WAV, so matching against these names ignores
     * case.
     */
    MP3, WAV, OGG, M4A, AAC, AMR, FLAC, MID, WMA, OPUS
}
