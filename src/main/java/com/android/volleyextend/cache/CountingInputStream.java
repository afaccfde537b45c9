package com.android.volleyextend.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wrapper for an InputStream that counts the number of bytes read from it.
 */
class CountingInputStream extends FilterInputStream {

    /** Number of bytes read so far **/
    private int bytesRead = 0;

    /**
     * Instantiates a new CountingInputStream.
     * @param in The InputStream to wrap.
     */
    CountingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int result = super.read();
        // -1 marks end of stream and is not counted.
        if (result != -1) {
            this.bytesRead++;
        }

        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int result = super.read(buffer, offset, count);
        // FilterInputStream.read(byte[]) delegates to this method, so bulk reads are counted once,
        // here.
        if (result != -1) {
            this.bytesRead += result;
        }

        return result;
    }

}
