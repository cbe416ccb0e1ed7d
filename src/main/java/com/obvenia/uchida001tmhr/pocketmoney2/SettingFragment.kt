/*
 * Runs a settings screen that loads an export mail address, a currency, a scale and fourteen
 * category names from the "setting" SharedPreferences and writes them back. onResume fills every
 * field from storage each time the screen resumes. Each category button opens a popup that edits
 * only that button's label, and onClickSettingRegister later stores all labels and fields in one
 * apply and pops the back stack. The export address can instead be filled from contacts: a
 * permission check, then the contact picker, then an email query on the picked contact, then a
 * single-choice dialog, then the static onMailAddressSelect, which adds the choice to the address
 * and saves it at once. State shared across these steps is the mPopupWindow field, the static
 * currentMailAddressSetting_TO and a context stored through DataCenter.
 */
package com.obvenia.uchida001tmhr.pocketmoney2

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Requires a host activity that implements OnFragmentInteractionListener (see onAttach). The
 * fourteen category buttons hold the category names as their own text, so the button labels are
 * the working copy that register saves; no other field keeps unsaved names.
 */
class SettingFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Holds the popup opened by the most recent category click. Each click replaces it with a new
     * PopupWindow, and the inner register and cancel handlers read this field rather than a local,
     * so they act on whichever popup was opened last.
     */
    private var mPopupWindow: PopupWindow? = null
    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires. When permission is
     * refused the callback does nothing, so the picker is not opened and the mail field keeps its
     * text.
     */
    private val requestPermissionReadContacts: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Repeats the granted branch of pickContactToExport: the current field text is
                // kept in the static and stored before the picker takes over the screen, so
                // onResume reloads it afterwards and onMailAddressSelect can join the picked
                // address to it.
                currentMailAddressSetting_TO =
                    requireActivity().findViewById<EditText>(R.id.editTextMailAddressExport).text.toString()
                val sharedPref = requireActivity().getSharedPreferences("setting", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putString("MailAddressExport", currentMailAddressSetting_TO)
                editor.apply()
                val intent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
                // Opens the system contact list; its result arrives in
                // activityForResultPickContactToExport below.
                activityForResultPickContactToExport.launch(intent)
            }
        }
    /**
     * Only a RESULT_OK result is passed on; backing out of the picker leaves the field and
     * preferences as they were. The request code it passes is carried through the select dialog so
     * the address ends up in onMailAddressSelect's export branch.
     */
    private val activityForResultPickContactToExport: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onMailAddressAddressBookResult(result.data, PICK_CONTACT_REQUEST_TO_EXPORT)
            }
        }

    /**
     * Creates a DatabaseManager on each creation and calls openDatabase_All with the host
     * activity; the manager is not kept in a field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val databaseManager = DatabaseManager()
        databaseManager.openDatabase_All(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        requireActivity().setTitle(R.string.title_setting)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        // Each category button gets its own listener instance, and listener N reads and writes
        // only button N, so button id and class number must stay paired.
        view.findViewById<Button>(R.id.buttonSettingCategory_1)
            .setOnClickListener(onClickCategory_1())
        view.findViewById<Button>(R.id.buttonSettingCategory_2)
            .setOnClickListener(onClickCategory_2())
        view.findViewById<Button>(R.id.buttonSettingCategory_3)
            .setOnClickListener(onClickCategory_3())
        view.findViewById<Button>(R.id.buttonSettingCategory_4)
            .setOnClickListener(onClickCategory_4())
        view.findViewById<Button>(R.id.buttonSettingCategory_5)
            .setOnClickListener(onClickCategory_5())
        view.findViewById<Button>(R.id.buttonSettingCategory_6)
            .setOnClickListener(onClickCategory_6())
        view.findViewById<Button>(R.id.buttonSettingCategory_7)
            .setOnClickListener(onClickCategory_7())
        view.findViewById<Button>(R.id.buttonSettingCategory_8)
            .setOnClickListener(onClickCategory_8())
        view.findViewById<Button>(R.id.buttonSettingCategory_9)
            .setOnClickListener(onClickCategory_9())
        view.findViewById<Button>(R.id.buttonSettingCategory_10)
            .setOnClickListener(onClickCategory_10())
        view.findViewById<Button>(R.id.buttonSettingCategory_11)
            .setOnClickListener(onClickCategory_11())
        view.findViewById<Button>(R.id.buttonSettingCategory_12)
            .setOnClickListener(onClickCategory_12())
        view.findViewById<Button>(R.id.buttonSettingCategory_13)
            .setOnClickListener(onClickCategory_13())
        view.findViewById<Button>(R.id.buttonSettingCategory_14)
            .setOnClickListener(onClickCategory_14())
        // Register validates currency and scale, then stores everything; cancel stores nothing.
        view.findViewById<Button>(R.id.button_setting_register)
            .setOnClickListener(onClickSettingRegister())
        view.findViewById<Button>(R.id.button_setting_cancel)
            .setOnClickListener(onClickSettingCancel())
        // Starts the contacts path that can append an address to the export mail field.
        view.findViewById<Button>(R.id.buttonSettingContactExport)
            .setOnClickListener(pickContactToExport())
        return view
    }

    /**
     * Forwards the Uri to the host while attached; after onDetach the call has no effect.
     */
    fun onButtonPressed(uri: Uri?) {
        if (mListener != null) {
            mListener!!.onFragmentInteraction(uri)
        }
    }

    /**
     * Runs before onCreate, so a host without the listener fails here with a RuntimeException
     * naming the context, before any view is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnFragmentInteractionListener"
            )
        }
    }

    /**
     * Dropping the reference keeps the fragment from calling a host it is no longer attached to.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Overwrites every field and every category label from storage on each resume, using
     * string-resource defaults for keys never saved. Text typed but not yet registered is
     * therefore replaced whenever the fragment pauses and resumes, returning from the contact
     * picker included.
     */
    override fun onResume() {
        super.onResume()

        // The resources supply the default for each key that is absent from storage.
        val resource = activity!!.resources
        val sharedPref = requireActivity().getSharedPreferences("setting", Context.MODE_PRIVATE)

        var mailAddressExport = sharedPref.getString(
            "MailAddressExport",
            resource.getString(R.string.mail_address_default_export)
        )
        // getString returns the resource default when the key is missing; the null check only
        // keeps the layout's own text if null comes back.
        if (mailAddressExport != null) {
            requireView().findViewById<EditText>(R.id.editTextMailAddressExport)
                .setText(mailAddressExport)
        }

        var currency =
            sharedPref.getString("Currency", resource.getString(R.string.currency_default))
        if (currency != null) {
            requireView().findViewById<EditText>(R.id.editTextCurrency).setText(currency)
        }

        // Register always stores Scale with putInt, matching getInt here. The scale_default
        // resource must parse as a base-10 int or Integer.valueOf throws. Example: after saving
        // 100, the field shows "100".
        var scale =
            sharedPref.getInt("Scale", Integer.valueOf(resource.getString(R.string.scale_default)))
        requireView().findViewById<EditText>(R.id.editTextScale).setText(scale.toString())

        // Keys Category_1 to Category_14 map one-to-one to buttons 1 to 14, and register writes
        // the same keys from the same buttons, so renumbering one side requires the same change on
        // the other.
        var category_1 = sharedPref.getString(
            "Category_1",
            resource.getString(R.string.category_default_1)
        )
        if (category_1 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_1).setText(category_1)
        }

        var category_2 = sharedPref.getString(
            "Category_2",
            resource.getString(R.string.category_default_2)
        )
        if (category_2 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_2).setText(category_2)
        }

        var category_3 = sharedPref.getString(
            "Category_3",
            resource.getString(R.string.category_default_3)
        )
        if (category_3 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_3).setText(category_3)
        }

        var category_4 = sharedPref.getString(
            "Category_4",
            resource.getString(R.string.category_default_4)
        )
        if (category_4 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_4).setText(category_4)
        }

        var category_5 = sharedPref.getString(
            "Category_5",
            resource.getString(R.string.category_default_5)
        )
        if (category_5 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_5).setText(category_5)
        }

        var category_6 = sharedPref.getString(
            "Category_6",
            resource.getString(R.string.category_default_6)
        )
        if (category_6 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_6).setText(category_6)
        }

        var category_7 = sharedPref.getString(
            "Category_7",
            resource.getString(R.string.category_default_7)
        )
        if (category_7 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_7).setText(category_7)
        }

        var category_8 = sharedPref.getString(
            "Category_8",
            resource.getString(R.string.category_default_8)
        )
        if (category_8 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_8).setText(category_8)
        }

        var category_9 = sharedPref.getString(
            "Category_9",
            resource.getString(R.string.category_default_9)
        )
        if (category_9 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_9).setText(category_9)
        }

        var category_10 = sharedPref.getString(
            "Category_10",
            resource.getString(R.string.category_default_10)
        )
        if (category_10 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_10).setText(category_10)
        }

        var category_11 = sharedPref.getString(
            "Category_11",
            resource.getString(R.string.category_default_11)
        )
        if (category_11 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_11).setText(category_11)
        }

        var category_12 = sharedPref.getString(
            "Category_12",
            resource.getString(R.string.category_default_12)
        )
        if (category_12 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_12).setText(category_12)
        }

        var category_13 = sharedPref.getString(
            "Category_13",
            resource.getString(R.string.category_default_13)
        )
        if (category_13 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_13).setText(category_13)
        }

        var category_14 = sharedPref.getString(
            "Category_14",
            resource.getString(R.string.category_default_14)
        )
        if (category_14 != null) {
            requireView().findViewById<Button>(R.id.buttonSettingCategory_14).setText(category_14)
        }
    }

    /**
     * Must be implemented by the activity that hosts this fragment;
     * onAttach throws otherwise.
     */
    interface OnFragmentInteractionListener {
        /**
         * Receives exactly the Uri given to onButtonPressed, null included.
         */
        fun onFragmentInteraction(uri: Uri?)
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_1 : OnClickListener {
        /**
         * Builds and shows a fresh popup for category 1 each time the button is tapped; the popup
         * edits the button label only, and nothing reaches storage until the register button is
         * pressed.
         */
        override fun onClick(v: View) {
            // Replacing the field here is what makes the inner handlers below act on this popup.
            mPopupWindow = PopupWindow(activity)
            // Inflated with no parent, so the popup content has no layout params from a root;
            // width and height are set on the window below.
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            // Copies the popup's text onto button 1; an empty entry gives the button an empty
            // label, which register would then store.
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // The handler does nothing if this popup is no longer showing, for example
                    // after an outside tap has dismissed it.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        val inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text
                                .toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_1) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            // Dismisses without touching button 1, so the label keeps its previous text.
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            // Content, background and size are set before showAtLocation so the first layout uses
            // them.
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            // With outside touches allowed, a tap outside dismisses the popup like cancel; being
            // focusable lets the EditText receive keyboard input.
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            // Converts 200 dp to pixels as 200 times the display density: at density 2.0 this is
            // 400f, at 2.625 it is 525f; toInt drops any fraction.
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            // Height follows the content, so only the width is fixed.
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Gravity.CENTER with zero offsets places the popup in the middle of the window.
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_1) as Button
            // Prefills the popup field with button 1's current label, so pressing register without
            // editing leaves the name unchanged; if the button reads "Food", the field opens with
            // "Food".
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_2 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, but the prefill and the register handler both use
         * buttonSettingCategory_2.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 2; the other labels keep their text.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_2) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_2) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_3 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, bound to buttonSettingCategory_3 for both the prefill
         * and the write.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 3; saving still waits for the register button.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_3) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_3) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_4 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, bound to buttonSettingCategory_4.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 4.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_4) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_4) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_5 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, bound to buttonSettingCategory_5.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 5.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_5) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_5) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_6 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, bound to buttonSettingCategory_6.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 6.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_6) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_6) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_7 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, bound to buttonSettingCategory_7.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 7.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_7) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_7) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_8 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, bound to buttonSettingCategory_8.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 8.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_8) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_8) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_9 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, bound to buttonSettingCategory_9.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 9.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_9) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_9) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_10 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, bound to buttonSettingCategory_10.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 10.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_10) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_10) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_11 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, bound to buttonSettingCategory_11.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 11.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_11) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_11) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_12 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, bound to buttonSettingCategory_12.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 12.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_12) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_12) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_13 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, bound to buttonSettingCategory_13.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 13.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_13) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_13) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////カテゴリーボタンのクリックリスナ
    private inner class onClickCategory_14 : OnClickListener {
        /**
         * Same steps as onClickCategory_1, bound to buttonSettingCategory_14, the last category
         * key register stores.
         */
        override fun onClick(v: View) {
            mPopupWindow = PopupWindow(activity)
            var view = this@SettingFragment.requireActivity().layoutInflater.inflate(R.layout.category_setting_popup, null)
            view.findViewById<View>(R.id.button_popup_register).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    // Writes only to button 14.
                    if (mPopupWindow!!.isShowing) {
                        //////取引選択ボタンに、カテゴリー名を設定
                        var inputText =
                            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).text.toString()
                        (this@SettingFragment.requireView()
                            .findViewById<View>(R.id.buttonSettingCategory_14) as Button)
                            .text = inputText
                        if (mPopupWindow!!.isShowing) {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }
            })
            view.findViewById<View>(R.id.button_popup_cancel).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View) {
                    if (mPopupWindow!!.isShowing) {
                        mPopupWindow!!.dismiss()
                    }
                }
            })
            mPopupWindow!!.contentView = view
            mPopupWindow!!.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background))
            mPopupWindow!!.isOutsideTouchable = true
            mPopupWindow!!.isFocusable = true
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                this@SettingFragment.resources.displayMetrics
            )
            mPopupWindow!!.width = width.toInt()
            mPopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.showAtLocation(
                view.findViewById<View>(R.id.button_popup_register),
                Gravity.CENTER, 0, 0
            )
            //////現在のカテゴリ名を表示するエディタテキストを作成
            var editText_for_categorySetting =
                this@SettingFragment.requireView()
                    .findViewById<View>(R.id.buttonSettingCategory_14) as Button
            var popup_editText =
                editText_for_categorySetting.text.toString()
            (view.findViewById<View>(R.id.editTextCategorySettingPopUp) as EditText).setText(
                popup_editText
            )
        }
    }

    //////設定の登録リスナ
    private inner class onClickSettingRegister : OnClickListener {
        /**
         * Collects every field into one editor, checks currency and then scale, and applies only
         * when both pass, so a stored settings set always has a non-empty currency and an int
         * scale. It ends by popping the back stack.
         */
        override fun onClick(v: View) {
            val sharedPref = (requireActivity().getSharedPreferences(
                "setting",
                Context.MODE_PRIVATE
            ))
            val editor = sharedPref.edit()

            // Nothing put into the editor is stored until apply at the end. The early returns
            // below for an empty currency or an empty or bad scale therefore also discard the mail
            // address and every category.
            editor.putString(
                "MailAddressExport",
                requireView().findViewById<EditText>(R.id.editTextMailAddressExport).text.toString()
            )

            // Only an exactly empty string is refused; text made of spaces passes and is stored
            // unchanged.
            var currency =
                requireView().findViewById<EditText>(R.id.editTextCurrency).text.toString()
            if (currency == "") {
                Toast.makeText(
                    activity,
                    R.string.please_input_currency, Toast.LENGTH_SHORT
                ).show()
                return
            }
            editor.putString("Currency", currency)

            var scale_text = requireView().findViewById<EditText>(R.id.editTextScale)
            // Empty text is caught here before parsing; parsing "" would throw too, and both paths
            // show the same toast.
            if (scale_text.text.toString() == "") {
                Toast.makeText(
                    activity,
                    R.string.please_input_scale, Toast.LENGTH_SHORT
                ).show()
                return
            }
            // Text that is not a base-10 int, values beyond 2147483647 included, gets the same
            // toast, and nothing is saved.
            var scale = try {
                Integer.valueOf(scale_text.text.toString())
            } catch (e: NumberFormatException) {
                Toast.makeText(
                    activity,
                    R.string.please_input_scale, Toast.LENGTH_SHORT
                ).show()
                return
            }
            editor.putInt("Scale", scale)

            // Each category is stored from its button label, an empty label included, under the
            // same key onResume reads back for that button.
            editor.putString(
                "Category_1",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_1) as Button).text.toString()
            )
            editor.putString(
                "Category_2",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_2) as Button).text.toString()
            )
            editor.putString(
                "Category_3",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_3) as Button).text.toString()
            )
            editor.putString(
                "Category_4",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_4) as Button).text.toString()
            )
            editor.putString(
                "Category_5",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_5) as Button).text.toString()
            )
            editor.putString(
                "Category_6",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_6) as Button).text.toString()
            )
            editor.putString(
                "Category_7",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_7) as Button).text.toString()
            )
            editor.putString(
                "Category_8",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_8) as Button).text.toString()
            )
            editor.putString(
                "Category_9",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_9) as Button).text.toString()
            )
            editor.putString(
                "Category_10",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_10) as Button).text.toString()
            )
            editor.putString(
                "Category_11",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_11) as Button).text.toString()
            )
            editor.putString(
                "Category_12",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_12) as Button).text.toString()
            )
            editor.putString(
                "Category_13",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_13) as Button).text.toString()
            )
            editor.putString(
                "Category_14",
                (requireView().findViewById<View>(R.id.buttonSettingCategory_14) as Button).text.toString()
            )

            // apply updates the in-memory preferences at once, so later reads in this process see
            // the new values, and writes to disk in the background.
            editor.apply()

            // Pops the most recent back-stack entry; popBackStack is asynchronous, so the pop runs
            // after this handler returns.
            val fragmentManager = requireActivity().supportFragmentManager
            fragmentManager.popBackStack()
        }
    }

    //////設定のキャンセルリスナ
    private inner class onClickSettingCancel : OnClickListener {
        /**
         * Stores nothing, so category, currency and scale edits are lost; the export address may
         * already be stored, because the contacts path saves it on its own.
         */
        override fun onClick(v: View) {
            val fragmentManager = requireActivity().supportFragmentManager
            fragmentManager.popBackStack()
        }
    }

    //////ドローアブルを取得するメソッド
    fun getDrawableResource(id: Int): Drawable {
        // Passing a null theme means theme attributes inside the drawable are not resolved against
        // this fragment's theme.
        return resources.getDrawable(id, null)
    }

    /**
     * Opens the contact picker when READ_CONTACTS is held and otherwise asks for it first; a grant
     * then continues through the callback of requestPermissionReadContacts.
     */
    inner class pickContactToExport : OnClickListener {
        override fun onClick(view: View) {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The request result arrives asynchronously in requestPermissionReadContacts,
                // which performs the same steps as the branch below.
                requestPermissionReadContacts.launch(Manifest.permission.READ_CONTACTS)
            } else {
                // Saving the field first matters twice: onResume reloads it from storage after the
                // picker closes, and onMailAddressSelect joins the picked address to this static
                // value.
                currentMailAddressSetting_TO =
                    requireActivity().findViewById<EditText>(R.id.editTextMailAddressExport).text.toString()
                val sharedPref = requireActivity().getSharedPreferences("setting", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putString("MailAddressExport", currentMailAddressSetting_TO)
                editor.apply()
                val intent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
                activityForResultPickContactToExport.launch(intent)
            }
        }
    }

    /**
     * Turns a picked contact into the list of its email addresses and offers them in a
     * single-choice dialog; requestCode travels as the dialog's select_kind to
     * onMailAddressSelect.
     */
    private fun onMailAddressAddressBookResult(data: Intent?, requestCode: Int) {
        var items = arrayOf<String>()
        val contentResolver = this.requireActivity().contentResolver
        // Requires the result intent to carry the picked contact's Uri.
        val contactData = data!!.data
        val c = contentResolver.query(contactData!!, null, null, null, null)!!
        // Only the first row is read, since the Uri names one contact; with no row the items stay
        // empty and no dialog is shown.
        if (c.moveToFirst()) {
            val id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
            // Selects every email row whose CONTACT_ID equals the picked contact's _ID.
            val emailCur = contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id,
                null,
                null
            )!!
            if (emailCur.moveToFirst()) {
                // Sized to the cursor's row count so each row fills one slot; for a contact with
                // two addresses the array has size 2 and i takes 0 then 1.
                items = arrayOfNulls<String>(emailCur.count) as Array<String>
                var i = 0
                do {
                    // Email.DATA1 is the column that holds the address itself.
                    items[i] =
                        emailCur.getString(emailCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA1))
                    i += 1
                } while (emailCur.moveToNext())
            }
            emailCur.close()
        }
        c.close()
        // A contact without email addresses ends here: no dialog, and the field keeps the text
        // saved before the picker opened.
        if (items.isEmpty()) {
            return
        }
        // The dialog is shown on the activity's fragment manager under the tag
        // "mail_address_select".
        SingleSelectDialogFragment.newInstance(
            R.string.dialog_title_select_mail_address,
            items,
            requestCode
        ).show(requireActivity().supportFragmentManager, "mail_address_select")
    }

    /**
     * A nested class rather than an inner one, so the fragment manager can recreate it with the
     * no-argument constructor; everything it needs comes from the arguments bundle set by
     * newInstance.
     */
    class SingleSelectDialogFragment : DialogFragment() {
        /**
         * The address the positive button will report; updated on each tap in the list.
         */
        private var selectedItem: String = ""
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            val title = args.getInt("title")
            val items = args.getStringArray("items")!!
            val selectKind = args.getInt("select_kind")
            // Matches the item checked at index 0 below, so pressing select without tapping
            // returns the first address. items must be non-empty, which
            // onMailAddressAddressBookResult ensures by returning on an empty list.
            selectedItem = items[0]
            // The negative button has no listener, so it only closes the dialog and changes
            // nothing.
            val dialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(
                    items, 0
                ) { dialog, which ->
                    selectedItem = items[which]
                }
                .setPositiveButton(
                    R.string.button_select
                ) { dialog, which ->
                    val context = activity
                    // Stores the dialog's host activity in DataCenter.settingFragmentContext just
                    // before the call; onMailAddressSelect reads the context back through a new
                    // DataCenter to find the mail field and the preferences.
                    val event = DataCenter()
                    event.settingFragmentContext = context
                    onMailAddressSelect(selectedItem, selectKind)
                }
                .setNegativeButton(R.string.button_cancel, null)
                .create()
            return dialog
        }

        companion object {
            /**
             * Packs title, items and select kind into the arguments, which survive recreation of
             * the fragment, and onCreateDialog reads them back by the same keys.
             */
            fun newInstance(title: Int, items: Array<String>, selectKind: Int): SingleSelectDialogFragment {
                val fragment = SingleSelectDialogFragment()
                val args = Bundle()
                args.putInt("title", title)
                args.putStringArray("items", items)
                args.putInt("select_kind", selectKind)
                fragment.arguments = args
                return fragment
            }
        }
    }

    companion object {
        // インテントの処理分けに使う任意の値
        const val PICK_CONTACT_REQUEST_TO_EXPORT = 2
        /**
         * Static, so it is shared by every instance of this fragment; it holds the mail field text
         * captured just before the picker opened, or null if the picker has not been used.
         */
        var currentMailAddressSetting_TO: String? = null
        /**
         * Runs from the dialog's positive button. Under the export code it joins the chosen
         * address to the earlier text, puts the result in the field and stores it at once,
         * independent of the register button.
         */
        fun onMailAddressSelect(mailAddress: String, requestCode: Int) {
            val event = DataCenter()
            // The stored context must be an Activity; the cast throws otherwise.
            val activity = event.settingFragmentContext as Activity
            val sharedPref = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            when (requestCode) {
                PICK_CONTACT_REQUEST_TO_EXPORT -> {
                    // Searches the activity's whole view tree, which includes this fragment's
                    // field while the settings screen is shown.
                    val account =
                        activity.findViewById<View>(R.id.editTextMailAddressExport) as EditText
                    var set_editText = mailAddress
                    if (!currentMailAddressSetting_TO.isNullOrEmpty()) {
                        set_editText = currentMailAddressSetting_TO + "," + set_editText
                    }
                    account.setText(set_editText)
                    // Storing the joined value here means it also appears after onResume reloads
                    // the field.
                    editor.putString("MailAddressExport", set_editText)
                    editor.apply()
                }
                else -> {
                }
            }
        }
    }
}
