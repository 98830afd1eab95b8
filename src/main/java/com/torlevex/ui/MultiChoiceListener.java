/*
 * Records each tick or untick in the owning BranchDialog's checked array, indexed by list
 * position, so the array always reflects the current choices.
 */
package com.torlevex.ui;

import android.content.DialogInterface;

final class MultiChoiceListener
  implements DialogInterface.OnMultiChoiceClickListener
{
  private BranchDialog owner;

  MultiChoiceListener(BranchDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which, boolean isChecked)
  {
    this.owner.checked[which] = isChecked;
  }
}
