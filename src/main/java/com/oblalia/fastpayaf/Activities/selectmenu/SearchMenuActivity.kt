/*
 * Shows a searchable two-column grid of service shortcuts and opens the screen that matches the
 * tapped shortcut. onCreate creates the adapter over menuItems and then fills that list through
 * populateMenuItems. It then hands each edit of the search box to the adapter's filter.
 * onItemSelected turns a numeric item id into an Intent for the matching screen. The ids given in
 * populateMenuItems must stay in step with the branches of that when, or a tile will open the
 * wrong screen or nothing at all.
 */
package com.oblalia.fastpayaf.Activities.selectmenu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.adapter.MenuSelectListener
import app.search.adapter.SearchMenuAdapter
import com.oblalia.fastpayaf.Activities.Airlines.AirlinesBooking
import com.oblalia.fastpayaf.Activities.Dish.DishActivity
import com.oblalia.fastpayaf.Activities.KamAgents.KamAgentRecharge
import com.oblalia.fastpayaf.Activities.MyOrdersActivity
import com.oblalia.fastpayaf.Activities.Recharge.PrepaidRechargeActivity
import com.oblalia.fastpayaf.Activities.ScanActivity
import com.oblalia.fastpayaf.Activities.internationalRecharge.MobileRecharge
import com.oblalia.fastpayaf.Activities.upay.UpayMain
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.network.model.SearchMenu.SearchMenuItem

class SearchMenuActivity : AppCompatActivity(), MenuSelectListener {
    private lateinit var searchMenuAdapter: SearchMenuAdapter
    /**
     * Backing list handed to the adapter at construction. It is still empty at that point and is
     * filled afterwards by populateMenuItems.
     */
    val menuItems: ArrayList<SearchMenuItem> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_serach_menu)
        findViewById<AppCompatImageView>(R.id.backButton).apply {
            setOnClickListener {
                finish()
            }
        }

        // Focuses the search box as the screen opens so the user can start typing straight away.
        findViewById<EditText>(R.id.search).requestFocus()
        // The activity itself is passed in, and it implements MenuSelectListener through
        // onItemSelected below.
        searchMenuAdapter = SearchMenuAdapter(this, menuItems)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Two tiles per row. The twelve items fill six rows when no filter is applied.
            layoutManager = GridLayoutManager(this@SearchMenuActivity, 2)
            adapter = searchMenuAdapter
        }
        // Must run after searchMenuAdapter is assigned, because populateMenuItems ends with
        // searchMenuAdapter.notifyDataSetChanged(). Reading the lateinit field before it is set
        // would throw UninitializedPropertyAccessException.
        populateMenuItems()
        findViewById<EditText>(R.id.search).apply {
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // Runs after every change to the search box, so the grid is re-filtered on
                    // each keystroke. Clearing the box passes empty text to the filter.
                    searchMenuAdapter.filter.filter(p0)
                }

                // The TextWatcher interface requires this callback and the next one. Only
                // afterTextChanged does any work.
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }


            })

        }

    }

    /**
     * Hides the keyboard first so it does not stay over the next screen. Ids 1–5 all open
     * PrepaidRechargeActivity and differ only in the "operator" extra. For example, id 3 sends
     * "Awcc", even though its tile shows "AWCC". Any id outside 1–12 returns without starting
     * anything.
     */
    override fun onItemSelected(id: Int) {
        hideKeyboard()
        // The when is used as an expression, and its else branch leaves the method early. So the
        // value reaching startActivity is always a non-null Intent.
        val intent = when (id) {
            1 -> Intent(this, PrepaidRechargeActivity::class.java).putExtra(
                "operator",
                "Roshan"
            )
            2 -> Intent(this, PrepaidRechargeActivity::class.java).putExtra(
                "operator",
                "Salaam"
            )
            3 -> Intent(this, PrepaidRechargeActivity::class.java).putExtra(
                "operator",
                "Awcc"
            )
            4 -> Intent(this, PrepaidRechargeActivity::class.java).putExtra(
                "operator",
                "Etisalat"
            )
            5 -> Intent(this, PrepaidRechargeActivity::class.java).putExtra(
                "operator",
                "Mtn"
            )
            6 -> Intent(this, DishActivity::class.java)
            7 -> Intent(this, ScanActivity::class.java)
            8 -> Intent(this, AirlinesBooking::class.java)
            9 -> Intent(this, KamAgentRecharge::class.java)
            10 -> Intent(this, MobileRecharge::class.java)
            11 -> Intent(this, UpayMain::class.java)
            12 -> Intent(this, MyOrdersActivity::class.java)
            else -> return
        }
        startActivity(intent)
    }


    /**
     * Asks the input method service to close the soft keyboard for whichever view currently has
     * focus, with no extra flags.
     */
    fun hideKeyboard() {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * Appends twelve items with ids 1 to 12, each with a display label, an icon and an uppercase
     * keyword string. The ids are the values onItemSelected switches on. The list is not cleared
     * first, so a second call would add every entry again.
     */
    fun populateMenuItems() {
        menuItems.add(
            SearchMenuItem(
                1,
                "Roshan",
                AppCompatResources.getDrawable(this, R.drawable.roshan_mobile)!!,
                "ROSHANMOBILERECHARGE"
            )
        )
        menuItems.add(
            SearchMenuItem(
                2,
                "Salaam",
                AppCompatResources.getDrawable(this, R.drawable.salaam)!!,
                "SALAAMMOBILERECHARGE"
            )
        )

        menuItems.add(
            SearchMenuItem(
                3,
                "AWCC",
                AppCompatResources.getDrawable(this, R.drawable.ic_awcc)!!,
                "AWCCMOBILERECHARGE"
            )
        )
        menuItems.add(
            SearchMenuItem(
                4,
                "Etisalat",
                AppCompatResources.getDrawable(this, R.drawable.ic_etisalat)!!,
                "ETISALATMOBILERECHARGE"
            )
        )
        menuItems.add(
            SearchMenuItem(
                5,
                "MTN",
                AppCompatResources.getDrawable(this, R.drawable.mtn)!!,
                "MTNMOBILE RECHARGE"
            )
        )
        menuItems.add(
            SearchMenuItem(
                6,
                "Dish Tv",
                AppCompatResources.getDrawable(this, R.drawable.ic_oqaab)!!,
                "DISHTVTELIVISIONOQAAB"
            )
        )

        menuItems.add(
            SearchMenuItem(
                7,
                "Breshna",
                AppCompatResources.getDrawable(this, R.drawable.ic_breshna)!!,
                "BRESHNAELECTRICITYBILL PAYMENT"
            )
        )
        menuItems.add(
            SearchMenuItem(
                8,
                "Kam Air",
                AppCompatResources.getDrawable(this, R.drawable.ic_kamair_half)!!,
                "KAMAIRKAMAIRFLIGHTTICKETTRAVEL"
            )
        )
        menuItems.add(
            SearchMenuItem(
                9,
                "Kam Agent",
                AppCompatResources.getDrawable(this, R.drawable.ic_kamair_full)!!,
                "AGENT"
            )
        )
        menuItems.add(
            SearchMenuItem(
                10,
                "International Recharge",
                AppCompatResources.getDrawable(this, R.drawable.ic_international_recharge_blue)!!,
                "INTERNATIONALRECHARGE"
            )
        )

        menuItems.add(
            SearchMenuItem(
                11,
                "Games",
                AppCompatResources.getDrawable(this, R.drawable.ic_upay)!!,
                "GAMESSKYPEVIBER"
            )
        )
        menuItems.add(
            SearchMenuItem(
                12,
                "History",
                AppCompatResources.getDrawable(this, R.drawable.ic_history)!!,
                "PASSBOOKHISTORYMYORDERS"
            )
        )
        // Refreshes the whole grid, because all twelve items were added after the adapter was
        // attached.
        searchMenuAdapter.notifyDataSetChanged()
    }
}
