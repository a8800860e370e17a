package com.tordevia.braincrack.utils;

import java.io.Reader;

/**
 * The javacsv reader under the game's own package.
 */
public class CsvReader extends com.csvreader.CsvReader {
    public CsvReader(Reader reader) {
        super(reader);
    }
}
