package com.torlevex.ui;

import android.content.DialogInterface;

import com.torlevex.util.GlobalState;
import com.torlevex.util.PreferencesWriter;
import com.torlevex.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class BranchChoiceListener
  implements DialogInterface.OnClickListener
{
  private BranchDialog owner;

  BranchChoiceListener(BranchDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // clearShowing runs for every button, before the switch.
    this.owner.clearShowing();
    String selected = BranchDialog.getSelectedCodes(this.owner);
    switch (which)
    {
    default:
      return;
    // A blank selection blocks saving.
    case DialogInterface.BUTTON_POSITIVE:
      if (StringUtils.isBlank(selected))
      {
        DialogUtils.showMessageDialog(this.owner.getContext(), "", "请至少选择一个分馆！");
        return;
      }
      GlobalState.getUserSettings().setSelectedLibs(selected);
      GlobalState.getUserSettings().markBranchesChecked();
      Map settings = new HashMap();
      GlobalState.getUserSettings().writeTo(settings);
      PreferencesWriter.saveSettings(settings);
      this.owner.closeDialog(BranchDialog.CONFIRM);
      return;
    // The negative button falls through to the check below. Any other value returns at once.
    case DialogInterface.BUTTON_NEGATIVE:
    }
    // cancelling only closes the dialog when branches were chosen before
    if (!StringUtils.isBlank(GlobalState.getUserSettings().getSelectedLibs()))
    {
      this.owner.closeDialog(BranchDialog.CANCEL);
      return;
    }
  }
}
