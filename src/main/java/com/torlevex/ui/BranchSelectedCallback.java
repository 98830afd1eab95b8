/*
 * Dialog callback that, on confirm, copies the user settings into the settings map, saves that map
 * and closes the owning dialog through handler.presenter.owner.
 */
package com.torlevex.ui;

import com.torlevex.util.PreferencesWriter;
import com.torlevex.util.UserSettings;

import java.util.Map;

final class BranchSelectedCallback
  implements ResultCallback
{
  private LibNameHandler handler;
  private final UserSettings userSettings;
  private final Map settings;

  BranchSelectedCallback(LibNameHandler handler, UserSettings userSettings, Map settings)
  {
    this.handler = handler;
    this.userSettings = userSettings;
    this.settings = settings;
  }

  @Override
  public final void onResult(int result)
  {
    // Any result other than CONFIRM leaves the prepared settings unsaved.
    if (result == OpacDialog.CONFIRM)
    {
      // writeTo must fill the map before saveSettings is called, or the saved map would lack the
      // current selection.
      this.userSettings.writeTo(this.settings);
      PreferencesWriter.saveSettings(this.settings);
      this.handler.presenter.owner.closeDialog(OpacDialog.CONFIRM);
    }
  }
}
