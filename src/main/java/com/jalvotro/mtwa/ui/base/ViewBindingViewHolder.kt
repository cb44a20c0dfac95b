/*
 * Minimal view holder whose item view is the root of a view binding.
 */
package com.jalvotro.mtwa.ui.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class ViewBindingViewHolder(viewBinding: ViewBinding): RecyclerView.ViewHolder(viewBinding.root)
