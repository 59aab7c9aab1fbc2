/*
 * Binds a row holder's text view from its item view and clears that binding on unbind.
 */
package com.android.common.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.common.R;

public class AddressChooseDialog$AddressChooseAdapter$AddressChooseViewHolder_ViewBinding
  implements Unbinder
{
  private AddressChooseDialog.AddressChooseAdapter.AddressChooseViewHolder target;
  
  public AddressChooseDialog$AddressChooseAdapter$AddressChooseViewHolder_ViewBinding(AddressChooseDialog.AddressChooseAdapter.AddressChooseViewHolder holder, View view)
  {
    target = holder;
    // Throws if the row layout has no view with this id or that view is not a TextView, so the
    // holder never sees a null tvContent.
    holder.tvContent = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class));
  }
  
  @Override
  public void unbind()
  {
    AddressChooseDialog.AddressChooseAdapter.AddressChooseViewHolder holder = target;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the field means a second unbind fails the null check above.
    target = null;
    holder.tvContent = null;
  }
}
