/*
 * Extends the Groupie adapter so that each view holder backed by a data binding gets the client's
 * lifecycle owner on every bind, letting LiveData expressions in its layout observe and refresh.
 */
package com.welvera.ecat.adapter

import androidx.lifecycle.LifecycleOwner

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.databinding.GroupieViewHolder as DataBindingGroupieViewHolder

/**
 * This group adapter initializes the View Data Bindings with a given client-provided lifecycle owner.
 */
class EcatGroupAdapter<VH : GroupieViewHolder>(val lifecycleOwner: LifecycleOwner) : GroupAdapter<VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        // Plain Groupie holders have no binding, so they are left untouched.
        if (holder is DataBindingGroupieViewHolder<*>) {
            val binding = (holder as DataBindingGroupieViewHolder<*>).binding
            binding.lifecycleOwner = lifecycleOwner
        }
    }
}
