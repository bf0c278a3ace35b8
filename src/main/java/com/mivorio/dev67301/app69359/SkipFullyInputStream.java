/*
 * skip loops until n bytes are skipped, reading a single byte whenever the wrapped stream skips
 * none, and stops early at end of stream; EntryWriter.save decodes thumbnails through it.
 */
package com.mivorio.dev67301.app69359;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {

	public SkipFullyInputStream(InputStream is) {
		super(is);
	}
	
	   public final long skip(long n) throws IOException {
	        long skipped = 0;
	        while (skipped < n) {
	            long val = in.skip(n - skipped);
	            if (val == 0) {
	                if (read() < 0)
	                    break;
	                val = 1;
	            }
	            skipped += val;
	        }
	        return skipped;
	    }
	}
