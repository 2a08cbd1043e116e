/*
 * Callback that reports a click on a view together with its item position.
 */
package app.listener;

import android.view.View;

public interface ItemClickListener {

    public void onItemClick(View v, int position);
}
