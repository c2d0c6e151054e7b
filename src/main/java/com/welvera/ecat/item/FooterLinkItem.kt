/*
 * Renders a full-width footer link. A tap first broadcasts the link's analytics name locally,
 * tagged with the item's category, then opens the link's URL through the Chrome Custom Tabs
 * wrapper.
 */
package com.welvera.ecat.item

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welvera.ecat.R
import com.welvera.ecat.app.ChromeCustomTabsWrapper
import com.welvera.ecat.databinding.ItemFooterLinkBinding
import com.welvera.ecat.viewmodel.item.FooterLinkItemViewModel
import com.xwray.groupie.databinding.BindableItem

class FooterLinkItem(val model: FooterLinkItemViewModel, val category: String) : BindableItem<ItemFooterLinkBinding>(model.stringRes) {
    override fun getLayout() = R.layout.item_footer_link

    override fun bind(viewBinding: ItemFooterLinkBinding, position: Int) {
        viewBinding.model = model
        viewBinding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(FOOTER_LINK_CLICK_ACTION)
                // Every footer link shares one action string, so the intent category is what lets
                // receivers filter clicks by the screen that built the item.
                intent.addCategory(category)
                intent.putExtra(FOOTER_LINK_CLICK_EXTRA, model.analyticsItemName)
                LocalBroadcastManager.getInstance(viewBinding.root.context).sendBroadcast(intent)
                ChromeCustomTabsWrapper.getInstance(viewBinding.root.context).launchUrl(viewBinding.root.context, model.url)
            }
        })
    }

    override fun getSpanSize(spanCount: Int, position: Int) = spanCount

    /**
     * Action and extra keys shared with the receiver that listens for footer link clicks.
     */
    companion object {
        const val FOOTER_LINK_CLICK_ACTION = "footerLinkClickAction"
        const val FOOTER_LINK_CLICK_EXTRA = "footerLinkClickExtra"
    }
}
