/*
 * A click listener with an empty body, used for the about dialog's confirm button.
 */
package com.torlevex.ui;

import android.content.DialogInterface;

final class NoOpClickListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
