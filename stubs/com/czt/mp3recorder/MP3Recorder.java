// Stand-in for com.czt.mp3recorder.MP3Recorder (AndroidMP3Recorder: microphone capture and a
// native MP3 encoder, not served by any registry). It creates the file it is given and keeps the
// recording state; no audio is captured or encoded.
package com.czt.mp3recorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private final File recordFile;
    private boolean isRecording = false;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Starts a recording into the file, which is created (empty) here.
     *
     * @throws IOException when the file cannot be created
     */
    public void start() throws IOException {
        if (isRecording) {
            return;
        }
        File dir = recordFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        if (!recordFile.exists() && !recordFile.createNewFile()) {
            throw new IOException("cannot create " + recordFile);
        }
        isRecording = true;
    }

    public void stop() {
        isRecording = false;
    }
}
