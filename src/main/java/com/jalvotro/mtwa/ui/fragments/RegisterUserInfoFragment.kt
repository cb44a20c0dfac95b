/*
 * Collects a nickname on a registration step and passes the trimmed value to the host activity
 * through RegisterCallback. onAttach requires the host to implement that callback, and onDetach
 * clears it. The view binding exists only between onCreateView and onDestroyView. Focus and text
 * listeners keep the clear icon visible only while the field is focused and non-empty. They share
 * that focus state through itemNickname's activated flag.
 */
package com.jalvotro.mtwa.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.jalvotro.mtwa.commons.text.trimToEmpty
import com.jalvotro.mtwa.databinding.FragmentRegisterUserInfoBinding
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.viewcallback.RegisterCallback
import com.jalvotro.mtwa.ui.widget.TextWatcherAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 完成用户信息填写
 */
@AndroidEntryPoint(Fragment::class)
class RegisterUserInfoFragment : Hilt_RegisterUserInfoFragment() {

    companion object {
        private const val TAG = "RegisterUserInfoFragment"
    }

    private var _viewBinding: FragmentRegisterUserInfoBinding? = null
    /**
     * This is a non-null accessor that is valid only between onCreateView and onDestroyView, and
     * it throws if used outside that window.
     */
    private val binding get() = _viewBinding!!
    private var mListener: RegisterCallback? = null
    private var mNickname: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentRegisterUserInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released while the fragment instance
        // itself stays alive.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            etNickname.setOnFocusChangeListener { v, hasFocus ->
                val nickname = (v as EditText).text.toString()
                ivClearNickname.visibility = if (nickname.isNotEmpty() && hasFocus)
                    View.VISIBLE else View.INVISIBLE
                // The afterTextChanged watcher below reads this flag as the focus state, so it
                // must be updated on every focus change.
                itemNickname.isActivated = hasFocus
            }
            etNickname.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    val nickname = s.toString()
                    // For example, typing "a" while focused shows the icon, and deleting back to
                    // "" hides it.
                    ivClearNickname.visibility = if (itemNickname.isActivated && nickname.isNotEmpty())
                        View.VISIBLE else View.INVISIBLE
                }
            })
            ivClearNickname.setOnClickListener {
                // Setting the text to null empties the field, which fires afterTextChanged and
                // hides the icon.
                etNickname.text = null
            }
            button.setOnClickListener {
                onClickSubmit()
            }
        }
    }

    private fun onClickSubmit() {
        val nickname = binding.etNickname.text.toString().trimToEmpty()
        // If the trimmed result is empty, the user sees a prompt and the listener is not called.
        if (nickname.isEmpty()) {
            showText("请填写昵称")
            return
        } else mNickname = nickname
        Log.d(TAG, "nickname=${nickname}")
        // If no host is attached at this point, the nickname is not delivered.
        mListener?.onUserInfoCompleted(nickname)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement RegisterCallback, otherwise attaching fails immediately
        // with a RuntimeException.
        if (context is RegisterCallback) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement RegistrationCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }
}
