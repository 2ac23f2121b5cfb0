package com.sy277.app.core.util.file;

public class FileUnit {

    public enum SizeUnit {
        MB(1024 * 1024);

        final long bytes;

        SizeUnit(long bytes) {
            this.bytes = bytes;
        }
    }
}
