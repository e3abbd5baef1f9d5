/*
 * Shows a two-pane picker: a left list of seven categories and a right list of providers for the
 * chosen category. When a category is picked, onMenuItemSelected calls the matching load method
 * and records the number in selectedCategory. Each load method clears and refills the same
 * itemList that rightAdapter was built on, notifies the adapter and sets the title. When a
 * provider is tapped, onItemClicked combines selectedCategory with the tapped index to pick which
 * activity to start.
 */
package com.oblalia.fastpayaf.Activities.selectmenu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.Activities.Airlines.AirlinesBooking;
import com.oblalia.fastpayaf.Activities.Dish.DishActivity;
import com.oblalia.fastpayaf.Activities.KamAgents.KamAgentRecharge;
import com.oblalia.fastpayaf.Activities.Recharge.PrepaidRechargeActivity;
import com.oblalia.fastpayaf.Activities.ScanActivity;
import com.oblalia.fastpayaf.Activities.internationalRecharge.MobileRecharge;
import com.oblalia.fastpayaf.Activities.upay.UpayMain;
import com.oblalia.fastpayaf.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.search.adapter.MenuAdapter;
import app.search.adapter.MenuInteractionListener;
import app.search.adapter.MenuItem2;
import app.search.adapter.MenuItemAdapter;
import app.search.adapter.MenuItemClickListener;

import kotlin.collections.ArraysKt;

public final class SelectOption extends AppCompatActivity implements
        MenuInteractionListener, MenuItemClickListener {

    /**
     * Built in onCreate over itemList. It must exist before any load method runs, because every
     * load method calls notifyDataSetChanged on it.
     */
    public MenuItemAdapter rightAdapter;

    /**
     * Holds the last category number handled by onMenuItemSelected, from 0 to 6. It starts at 0,
     * which matches the mobile recharge list loaded in onCreate. onItemClicked needs it to know
     * what a tapped index refers to.
     */
    public int selectedCategory;

    /**
     * Rows of the right list. Their order must match the index branches in onItemClicked; for
     * example, Salaam is added third, so it is index 2 and sends operator "Salaam".
     */
    public ArrayList<MenuItem2> itemList;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_option);

        // Created before rightAdapter is constructed on it at the lines below.
        itemList = new ArrayList<>();

        // just change the default selected index and it will change the default selected option in the left menu list
        MenuAdapter.companion.setSelectedPosition(0);

        RecyclerView leftRv = findViewById(R.id.leftRv);

        // onMenuItemSelected acts only on numbers 0 through 6, one for each category load method.
        List<String> leftItems = ArraysKt.toList(getResources().getStringArray(R.array.left_item));

        // The activity is passed both as the context and as the MenuInteractionListener that
        // receives category choices.
        leftRv.setAdapter(new MenuAdapter(this, leftItems, this));

        rightAdapter = new MenuItemAdapter(this, itemList, this);

        RecyclerView rightRv = findViewById(R.id.rightRv);

        rightRv.setAdapter(rightAdapter);

        // Fills the right list before any tap, so it agrees with default position 0 and with
        // selectedCategory's initial value of 0.
        loadMobileRecharge();

        ((AppCompatImageView) findViewById(R.id.backIv)).setOnClickListener(view ->

            finish()

        );
        ((TextView) findViewById(R.id.searchTv)).setOnClickListener(view ->

            startActivity(new Intent(SelectOption.this, SearchMenuActivity.class))

        );

    }

    /**
     * Adds five operators at indexes 0 to 4, the same indexes onItemClicked routes for category 0.
     * requireNonNull throws NullPointerException if a drawable cannot be loaded, instead of adding
     * an item with a null icon.
     */
    public final void loadMobileRecharge() {

        itemList.clear();

        itemList.add(new MenuItem2("Roshan", Objects.requireNonNull(AppCompatResources.getDrawable(this, R.drawable.ic_roshan))));

        itemList.add(new MenuItem2("Etisalat", Objects.requireNonNull(AppCompatResources.getDrawable(this, R.drawable.ic_etisalat))));

        itemList.add(new MenuItem2("Salaam", Objects.requireNonNull(AppCompatResources.getDrawable(this, R.drawable.salaam))));

        itemList.add(new MenuItem2("MTN", Objects.requireNonNull(AppCompatResources.getDrawable(this, R.drawable.mtn))));

        itemList.add(new MenuItem2("Afghan Wireless", Objects.requireNonNull(AppCompatResources.getDrawable(this, R.drawable.ic_awcc))));

        // The list was cleared and refilled in place, so the whole data set is refreshed. Without
        // this call the RecyclerView would go on showing the previous category's rows.
        rightAdapter.notifyDataSetChanged();

        ((TextView) findViewById(R.id.titleTv)).setText("Mobile Recharge");

        Log.d("loadMobileRecharge", "called");

    }

    /**
     * Follows the same clear, add, notify and retitle steps as loadMobileRecharge, but with a
     * single entry, so only index 0 is routed for this category.
     */
    public final void loadElectricity() {

        itemList.clear();

        itemList.add(new MenuItem2("Breshna", Objects.requireNonNull(AppCompatResources.getDrawable(this, R.drawable.ic_breshna))));

        rightAdapter.notifyDataSetChanged();

        ((TextView) findViewById(R.id.titleTv)).setText("Electricity");

    }

    public final void loadDishTv() {

        itemList.clear();

        itemList.add(new MenuItem2("Dish Tv", Objects.requireNonNull(AppCompatResources.getDrawable(this, R.drawable.ic_oqaab))));

        rightAdapter.notifyDataSetChanged();

        ((TextView) findViewById(R.id.titleTv)).setText("Dish Tv");

    }

    public final void loadTravel() {

        itemList.clear();

        itemList.add(new MenuItem2("Kam Air", Objects.requireNonNull(AppCompatResources.getDrawable(this, R.drawable.ic_kamair_half))));

        rightAdapter.notifyDataSetChanged();

        ((TextView) findViewById(R.id.titleTv)).setText("Travel");

    }

    public final void loadKamAgents() {

        itemList.clear();

        itemList.add(new MenuItem2("Kam Agents", Objects.requireNonNull(AppCompatResources.getDrawable(this, R.drawable.ic_kamair_full))));

        rightAdapter.notifyDataSetChanged();

        ((TextView) findViewById(R.id.titleTv)).setText("Kam Agents");

    }

    public final void loadInternationalRecharge() {

        itemList.clear();

        itemList.add(new MenuItem2("International Recharge", Objects.requireNonNull(AppCompatResources.getDrawable(this, R.drawable.ic_international_recharge_blue))));

        rightAdapter.notifyDataSetChanged();

        ((TextView) findViewById(R.id.titleTv)).setText("International Recharge");

    }

    public final void loadGames() {

        itemList.clear();

        itemList.add(new MenuItem2("Games", Objects.requireNonNull(AppCompatResources.getDrawable(this, R.drawable.ic_games))));

        rightAdapter.notifyDataSetChanged();

        ((TextView) findViewById(R.id.titleTv)).setText("Games");

    }

    @Override
    public void onMenuItemSelected(int selectedMenu) {

        // Makes the right list visible for every call, even when the number matches no case.
        findViewById(R.id.rightRv).setVisibility(View.VISIBLE);

        switch (selectedMenu) {

            case 0:
                loadMobileRecharge();
                selectedCategory = 0;
                break;

            case 1:
                loadElectricity();
                selectedCategory = 1;
                break;

            case 2:
                loadDishTv();
                selectedCategory = 2;
                break;

            case 3:
                loadTravel();
                selectedCategory = 3;
                break;

            case 4:
                loadKamAgents();
                selectedCategory = 4;
                break;

            case 5:
                loadInternationalRecharge();
                selectedCategory = 5;
                break;

            case 6:
                loadGames();
                selectedCategory = 6;
                break;

            // Unknown numbers leave both itemList and selectedCategory unchanged.
            default:
                break;

        }

    }

    /**
     * Picks the target activity from the pair of selectedCategory and index. For example, category
     * 0 with index 4 opens PrepaidRechargeActivity with operator "Awcc", and category 3 with index
     * 0 opens AirlinesBooking. A pair with no branch returns without starting anything.
     */
    @Override
    public void onItemClicked(int index) {

        Intent intent;

        if (selectedCategory == 0 && index == 0) {

            intent = new Intent(this, PrepaidRechargeActivity.class);

            intent.putExtra("operator", "Roshan");

        } else if (selectedCategory == 0 && index == 1) {

            intent = new Intent(this, PrepaidRechargeActivity.class);

            intent.putExtra("operator", "Etisalat");

        } else if (selectedCategory == 0 && index == 2) {

            intent = new Intent(this, PrepaidRechargeActivity.class);

            intent.putExtra("operator", "Salaam");

        } else if (selectedCategory == 0 && index == 3) {

            intent = new Intent(this, PrepaidRechargeActivity.class);

            // The extra is "Mtn" although the row label is "MTN", so the receiving screen gets
            // this spelling and not the label.
            intent.putExtra("operator", "Mtn");

        } else if (selectedCategory == 0 && index == 4) {

            intent = new Intent(this, PrepaidRechargeActivity.class);

            intent.putExtra("operator", "Awcc");

        } else if (selectedCategory == 1 && index == 0) {

            // The electricity entry opens ScanActivity, and no operator extra is added for it.
            intent = new Intent(this, ScanActivity.class);

        } else if (selectedCategory == 2 && index == 0) {

            intent = new Intent(this, DishActivity.class);

        } else if (selectedCategory == 3 && index == 0) {

            intent = new Intent(this, AirlinesBooking.class);

        } else if (selectedCategory == 4 && index == 0) {

            intent = new Intent(this, KamAgentRecharge.class);

        } else if (selectedCategory == 5 && index == 0) {

            intent = new Intent(this, MobileRecharge.class);

        } else if (selectedCategory == 6 && index == 0) {

            intent = new Intent(this, UpayMain.class);

        } else {

            // no screen for this combination
            return;

        }

        // Reached only when a branch above has assigned intent; the fallback branch returns before
        // this line.
        startActivity(intent);

    }

}
