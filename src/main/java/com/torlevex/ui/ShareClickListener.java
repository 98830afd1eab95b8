/*
 * Handles a pick in the share chooser. Index 0 opens an SMS composer with the text in sms_body,
 * and index 1 sends it through ACTION_SEND with an email MIME type and a subject. If no app
 * accepts the intent, a message dialog says so.
 */
package com.torlevex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ShareClickListener
  implements DialogInterface.OnClickListener
{
  private final String shareText;
  private final Context context;

  ShareClickListener(String shareText, Context context)
  {
    this.shareText = shareText;
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // which is the item index chosen in the single-choice list.
    if (which == 0)
    {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.putExtra("sms_body", this.shareText);
      intent.setType("vnd.android-dir/mms-sms");
      try
      {
        this.context.startActivity(intent);
      }
      catch (Exception e)
      {
        DialogUtils.showMessageDialog(this.context, "分享失败", "找不到短信程序！");
      }
    }
    else if (which == 1)
    {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_TEXT, this.shareText);
      intent.putExtra(Intent.EXTRA_SUBJECT, "图书分享");
      intent.setType("message/rfc822");
      try
      {
        this.context.startActivity(intent);
      }
      catch (Exception e)
      {
        DialogUtils.showMessageDialog(this.context, "分享失败", "找不到电子邮件程序！");
      }
    }
    // The chooser is dismissed for every index, including ones not handled above.
    dialog.dismiss();
  }
}
