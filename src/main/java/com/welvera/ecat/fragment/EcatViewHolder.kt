package com.welvera.ecat.fragment

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.databinding.GroupieViewHolder

/**
 * The view holder type of the catalogue lists' EcatGroupAdapter: a data-binding Groupie holder.
 */
open class EcatViewHolder<T : ViewDataBinding>(binding: T) : GroupieViewHolder<T>(binding)
