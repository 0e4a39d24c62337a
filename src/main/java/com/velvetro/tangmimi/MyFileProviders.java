/*
 * Subclass of FileProvider that adds no behavior of its own.
 */
package com.velvetro.tangmimi;

import androidx.core.content.FileProvider;

public class MyFileProviders extends FileProvider {
    public MyFileProviders() {
    }
}
