/*
 * Adds nothing to FileProvider; as a distinct class it can be declared as its own provider.
 */
package com.talnelin.framework.update.config;

import androidx.core.content.FileProvider;

public class AppUpdateFileProvider extends FileProvider {
}
