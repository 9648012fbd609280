/*
 * One static setter, which stores the FileUriProvider in RoomsActivity's field named fileManager.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.FileUriProvider;

/**
 * Static setters of the injected members of RoomsActivity; values are stored unchecked.
 */
public abstract class RoomsActivityFieldInjector {
  public static void injectFileUriProvider(RoomsActivity instance, FileUriProvider fileManager) {
    instance.fileManager = fileManager;
  }
}
