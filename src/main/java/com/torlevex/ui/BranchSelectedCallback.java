package com.torlevex.ui;

import com.torlevex.util.PreferencesWriter;
import com.torlevex.util.UserSettings;

import java.util.Map;

final class BranchSelectedCallback
  implements ResultCallback
{
  private LibNameHandler handler;
  private final UserSettings session;
  private final Map resultMap;

  BranchSelectedCallback(LibNameHandler handler, UserSettings session, Map resultMap)
  {
    this.handler = handler;
    this.session = session;
    this.resultMap = resultMap;
  }

  @Override
  public final void onResult(int result)
  {
    // Any result other than CONFIRM leaves the prepared settings unsaved.
    if (result == OpacDialog.CONFIRM)
    {
      this.session.writeTo(this.resultMap);
      PreferencesWriter.saveSettings(this.resultMap);
      this.handler.presenter.owner.closeDialog(OpacDialog.CONFIRM);
    }
  }
}
