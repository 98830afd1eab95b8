/*
 * An empty click listener: a button using it just lets the dialog close.
 */
package com.torlevex.ui;

import android.content.DialogInterface;

final class EmptyClickListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
