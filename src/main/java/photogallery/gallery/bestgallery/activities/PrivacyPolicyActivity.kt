/*
 * Sets the policy layout and hands the toolbar's navigation click to ClickActionListener. It then
 * links the scroll view with the toolbar through the inherited setupScrollingView; nothing else
 * runs here.
 */
package photogallery.gallery.bestgallery.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.callbacks2.ActivityHost
import app.callbacks2.ClickActionListener
import photogallery.gallery.bestgallery.R

/** The privacy policy: its text and a back button. */
class PrivacyPolicyActivity : ActivityHost() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        (getCachedView(R.id.privacy_policy_toolbar) as Toolbar).setNavigationOnClickListener(ClickActionListener(2, this))
        setupScrollingView(getCachedView(R.id.privacy_policy_scroll)!!, getCachedView(R.id.privacy_policy_toolbar)!!)
    }
}
