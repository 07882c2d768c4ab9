/*
 * Shows an upgrade screen for the "sku_pro" item and runs its in-app purchase through the h.a.a.a
 * billing client. onCreate inflates and binds the layout by hand, then setUpViews wires the close
 * and purchase buttons, loads the header image and creates billingClient, handing it a
 * BillingStateListener. A purchase click calls launchBillingFlow, which runs querySkuDetails first
 * when no SkuDetails is cached; that query's listener calls launchBillingFlow again once details
 * arrive. The h callback acknowledges an unacknowledged matching purchase and sets purchased, and
 * onBackPressed turns that flag into the activity result.
 */
package com.tordevik.esportlogo.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.tordevik.esportlogo.R;
import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import h.a.a.a.c;
import h.a.a.a.d0;
import h.a.a.a.e0;
import h.a.a.a.g_2;
import h.a.a.a.i_2;
import h.a.a.a.j_2;
import h.a.a.a.m;
import h.a.a.a.r;
import h.a.a.a.t;
import h.a.a.a.w;
import app.esport.logo.billing.BillingStateListener;
import app.esport.logo.databinding.ActivityUpgradeProBinding;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements h_2, whose h method below receives a g_2 and a purchase list; setUpViews passes this
 * activity twice to the client constructor.
 */
public final class UpgradeProActivity extends AppCompatActivity implements h.a.a.a.h_2 {

    public static final int zero = 0;
    /**
     * Set once in onCreate; every reader throws an uninitialized-property exception naming
     * "binder" while it is still null.
     */
    public ActivityUpgradeProBinding binding;
    /**
     * Assigned in setUpViews; querySkuDetails, launchBillingFlow and h throw if it is still null,
     * so none of them may run before setUpViews has finished.
     */
    public c billingClient;
    /**
     * Only ever set to true, in h; onBackPressed turns it into the activity result.
     */
    public boolean purchased;
    /**
     * First SkuDetails from the latest successful query. An empty result list leaves the previous
     * value in place, and null makes launchBillingFlow query first.
     */
    public SkuDetails skuDetails;
    /**
     * Copied from the "_param_restore_" intent extra in setUpViews; it decides whether the restore
     * layout or the purchase button is shown.
     */
    public boolean restoreRequested;

    /**
     * Static accessor for binding, used by the anonymous details listener; it throws instead of
     * returning null when onCreate has not bound the layout yet.
     */
    public static final ActivityUpgradeProBinding getBinding(UpgradeProActivity activity) {
        ActivityUpgradeProBinding currentBinding = activity.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        return currentBinding;
    }

    /**
     * Asks the billing client for details of "sku_pro" and reports every outcome through one
     * listener, whether the answer comes later or as an immediate error. The purchase button stays
     * disabled from here until that listener runs, and the listener re-enables it in every case.
     * With launchAfterQuery true, a successful query continues straight into launchBillingFlow.
     */
    public final void querySkuDetails(final boolean launchAfterQuery) {
        ActivityUpgradeProBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        Button purchaseButton = currentBinding.buttonPurchase;
        Intrinsics.checkNotNullExpressionValue(purchaseButton, "binder.buttonPurchase");
        // Disabled so the purchase button cannot be tapped again until the listener below
        // re-enables it.
        purchaseButton.setEnabled(false);
        ArrayList skuIds = new ArrayList<>();
        skuIds.add("sku_pro");
        List skuIdsCopy = new ArrayList<>(skuIds);
        c client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
            throw null;
        }
        // On success it is called with a equal to 0 and a list. The error paths below call it with
        // a null list, which skips straight to re-enabling the button.
        i_2 detailsListener = new i_2() {

            @Override
            public final void a(g_2 billingResult, List<SkuDetails> detailsList) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.a == 0 && detailsList != null) {
                    // An empty list keeps any earlier skuDetails, so the non-null check below can
                    // still pass with a cached value.
                    if (detailsList.size() > 0) {
                        UpgradeProActivity.this.skuDetails = detailsList.get(0);
                    }
                    UpgradeProActivity activity = UpgradeProActivity.this;
                    if (activity.skuDetails != null) {
                        // Launches with queryIfMissing false. skuDetails is non-null here, so the
                        // flow proceeds without another query.
                        if (launchAfterQuery) {
                            UpgradeProActivity.launchBillingFlow(activity, false);
                        }
                        Button button = UpgradeProActivity.getBinding(UpgradeProActivity.this).buttonPurchase;
                        Intrinsics.checkNotNullExpressionValue(button, "binder.buttonPurchase");
                        SkuDetails details = UpgradeProActivity.this.skuDetails;
                        // Uses the "price" field of the details JSON as the button label; a
                        // missing field gives optString's empty string.
                        button.setText(details != null ? details.b.optString("price") : null);
                    }
                }
                // Reached on every call of this listener, success or failure, so a reply always
                // leaves the button enabled.
                Button button = UpgradeProActivity.getBinding(UpgradeProActivity.this).buttonPurchase;
                Intrinsics.checkNotNullExpressionValue(button, "binder.buttonPurchase");
                button.setEnabled(true);
            }
        };
        // Used as the concrete h.a.a.a.d so its c, h and f methods can be called directly.
        h.a.a.a.d clientImpl = (h.a.a.a.d) client;
        g_2 result;
        // When clientImpl.c() is false, no request is built and the listener gets r.l directly.
        if (!clientImpl.c()) {
            result = r.l;
        } else if (TextUtils.isEmpty("inapp")) {
            h.e.b.b.f.h.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = r.f;
        } else {
            ArrayList skuParams = new ArrayList<>();
            // Each id becomes a t entry. An empty id throws IllegalArgumentException before
            // anything is submitted.
            for (String skuId : (List<String>) skuIdsCopy) {
                if (TextUtils.isEmpty(skuId)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new t(skuId));
            }
            // Submits m with a 30000 ms limit and a w built on the same listener. A non-null
            // Future returns here without calling the listener; only a null one falls through to
            // report clientImpl.f().
            if ((Future) clientImpl.h(new m(clientImpl, "inapp", skuParams, detailsListener), 30000L,
                    new w(detailsListener)) != null) {
                return;
            }
            result = clientImpl.f();
        }
        // Synchronous error path: the null list makes the listener skip its success branch.
        detailsListener.a(result, null);
    }

    /**
     * Starts the purchase UI for the cached skuDetails. When none is cached and queryIfMissing is
     * true, it queries first and the query's listener calls back here; with queryIfMissing false
     * it does nothing. Apart from the argument checks on the details list, each failure is
     * reported through clientImpl.d.b.a_4.h, with a g_2 from r or with the returned code, and is
     * not thrown.
     */
    public static final void launchBillingFlow(UpgradeProActivity activity, boolean queryIfMissing) {
        SkuDetails selectedDetails = activity.skuDetails;
        if (selectedDetails != null) {
            Intrinsics.checkNotNull(selectedDetails);
            // A one-element list, so the emptiness and per-item null checks pass and the same-type
            // and same-package checks below are skipped.
            ArrayList<SkuDetails> detailsList = new ArrayList<>();
            detailsList.add(selectedDetails);
            if (detailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            int size = detailsList.size();
            for (int index = 0; index < size; index++) {
                if (detailsList.get(index) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            // Multi-item lists must agree on b() and on c() for every entry; each entry is
            // compared against the first.
            if (detailsList.size() > 1) {
                SkuDetails first = detailsList.get(0);
                String type = first.b();
                int typeCount = detailsList.size();
                for (int index = 0; index < typeCount; index++) {
                    if (!type.equals(detailsList.get(index).b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = first.c();
                int packageCount = detailsList.size();
                for (int index = 0; index < packageCount; index++) {
                    if (!packageName.equals(detailsList.get(index).c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            // Only fields a and g carry data here. a is true when the first entry's c() is
            // non-empty, g holds the list, and the rest stay null, 0 or false.
            h.a.a.a.f_2 flowParams = new h.a.a.a.f_2();
            flowParams.a = !detailsList.get(0).c().isEmpty();
            flowParams.b = null;
            flowParams.e = null;
            flowParams.c = null;
            flowParams.d = null;
            flowParams.f = 0;
            flowParams.g = detailsList;
            flowParams.h = false;
            Intrinsics.checkNotNullExpressionValue(flowParams, "BillingFlowParams.newBui\u2026\n                .build()");
            c client = activity.billingClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                throw null;
            }
            h.a.a.a.d clientImpl = (h.a.a.a.d) client;
            // With clientImpl.c() false, nothing is built and r.l goes to the a_4 callback.
            if (!clientImpl.c()) {
                clientImpl.d.b.a_4.h(r.l, null);
                return;
            }
            ArrayList purchaseList = new ArrayList<>();
            purchaseList.addAll(flowParams.g);
            SkuDetails firstDetails = (SkuDetails) purchaseList.get(0);
            String skuType = firstDetails.b();
            String replacedSku = flowParams.c;
            // Any one of these makes the request need clientImpl.l. Because a follows the package
            // field, a details entry with a non-empty c() is enough to set it.
            boolean hasExtraParams = flowParams.h || flowParams.b != null || flowParams.e != null
                    || flowParams.f != 0 || flowParams.a;
            // The checks run in order and the first one that fails reports its r value: "subs"
            // needs i, a replaced sku needs j, extra params need l, and more than one item needs
            // o.
            if (skuType.equals("subs") && !clientImpl.i) {
                h.e.b.b.f.h.a.b("BillingClient", "Current client doesn't support subscriptions.");
                clientImpl.d.b.a_4.h(r.n, null);
            } else if (replacedSku != null && !clientImpl.j) {
                h.e.b.b.f.h.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                clientImpl.d.b.a_4.h(r.o, null);
            } else if (hasExtraParams && !clientImpl.l) {
                h.e.b.b.f.h.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                clientImpl.d.b.a_4.h(r.g, null);
            } else if (purchaseList.size() <= 1 || clientImpl.o) {
                // Builds skuText for the messages below by joining each entry's String.valueOf
                // with ", ". One entry gives its text with no separator; two give "x, y".
                String skuText = "";
                for (int index = 0; index < purchaseList.size(); index++) {
                    skuText = new StringBuilder().append(skuText).append(String.valueOf(purchaseList.get(index)))
                            .toString();
                    if (index < purchaseList.size() - 1) {
                        skuText = String.valueOf(skuText).concat(", ");
                    }
                }
                h.e.b.b.f.h.a.a("BillingClient",
                        "Constructing buy intent for " + skuText + ", item type: " + skuType);
                Callable callable;
                // With l set, the request carries a Bundle of extras and goes through d0. Without
                // it, e0 handles a replaced sku and j_2 handles the plain case.
                if (clientImpl.l) {
                    boolean v9Supported = clientImpl.m;
                    boolean pendingEnabled = clientImpl.q;
                    String libraryVersion = clientImpl.b;
                    Bundle extraParams = new Bundle();
                    extraParams.putString("playBillingLibraryVersion", libraryVersion);
                    // Each optional extra is added only when it is set, so unset values never
                    // appear as keys in the Bundle.
                    int prorationMode = flowParams.f;
                    if (prorationMode != 0) {
                        extraParams.putInt("prorationMode", prorationMode);
                    }
                    if (!TextUtils.isEmpty(flowParams.b)) {
                        extraParams.putString("accountId", flowParams.b);
                    }
                    if (!TextUtils.isEmpty(flowParams.e)) {
                        extraParams.putString("obfuscatedProfileId", flowParams.e);
                    }
                    if (flowParams.h) {
                        extraParams.putBoolean("vr", true);
                    }
                    if (!TextUtils.isEmpty(flowParams.c)) {
                        extraParams.putStringArrayList("skusToReplace",
                                new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
                    }
                    if (!TextUtils.isEmpty(flowParams.d)) {
                        extraParams.putString("oldSkuPurchaseToken", flowParams.d);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParams.putString("oldSkuPurchaseId", null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParams.putString("paymentsSessionData", null);
                    }
                    // enablePendingPurchases is added only when both m and q are true.
                    if (v9Supported && pendingEnabled) {
                        extraParams.putBoolean("enablePendingPurchases", true);
                    }
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> offerIds = new ArrayList<>();
                    ArrayList<Integer> offerTypes = new ArrayList<>();
                    int detailsCount = purchaseList.size();
                    boolean hasOfferIdToken = false;
                    boolean hasOfferId = false;
                    boolean hasOfferType = false;
                    // One pass over the details. Tokens are kept only when non-empty, while the
                    // three offer lists get one entry per item so that their positions line up
                    // with purchaseList. The flags record whether any entry is non-empty or
                    // non-zero.
                    for (int index = 0; index < detailsCount; index++) {
                        SkuDetails details = (SkuDetails) purchaseList.get(index);
                        if (!details.b.optString("skuDetailsToken").isEmpty()) {
                            skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                        }
                        String originalJson = details.a;
                        String offerIdToken = "";
                        try {
                            // Read from the raw JSON string a rather than the parsed b; if parsing
                            // fails, the token stays empty.
                            offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                        } catch (JSONException e) {
                        }
                        String offerId = details.b.optString("offer_id");
                        int offerType = details.b.optInt("offer_type");
                        offerIdTokens.add(offerIdToken);
                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                        offerIds.add(offerId);
                        hasOfferId |= !TextUtils.isEmpty(offerId);
                        offerTypes.add(Integer.valueOf(offerType));
                        hasOfferType |= offerType != 0;
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    // An offer id token needs o. Without it, r.h is reported and no request is
                    // sent.
                    if (hasOfferIdToken) {
                        if (!clientImpl.o) {
                            clientImpl.d.b.a_4.h(r.h, null);
                            return;
                        }
                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    }
                    if (hasOfferId) {
                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                    }
                    if (hasOfferType) {
                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                    }
                    // Records whether skuPackageName was added, because the request type chosen
                    // below depends on it.
                    boolean hasPackageName;
                    if (!TextUtils.isEmpty(firstDetails.c())) {
                        extraParams.putString("skuPackageName", firstDetails.c());
                        hasPackageName = true;
                    } else {
                        hasPackageName = false;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParams.putString("accountName", null);
                    }
                    // Entries after the first are added as additionalSkus using each one's a();
                    // the first entry is passed to the callable directly.
                    if (purchaseList.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(purchaseList.size() - 1);
                        for (int index = 1; index < purchaseList.size(); index++) {
                            additionalSkus.add(((SkuDetails) purchaseList.get(index)).a());
                        }
                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                    }
                    // A PROXY_PACKAGE extra on this activity's intent is forwarded together with
                    // that package's versionName from clientImpl.e's PackageManager, or with
                    // "package not found" when the lookup fails.
                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                        extraParams.putString("proxyPackage", proxyPackage);
                        try {
                            extraParams.putString("proxyPackageVersion",
                                    clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            extraParams.putString("proxyPackageVersion", "package not found");
                        }
                    }
                    // Request type depends on the features the billing service supports.
                    int requestType = clientImpl.p && hasPackageName ? 15 : clientImpl.m ? 9 : flowParams.h ? 7 : 6;
                    callable = new d0(clientImpl, requestType, firstDetails, skuType, flowParams, extraParams);
                } else {
                    callable = replacedSku != null ? new e0(clientImpl, flowParams, firstDetails)
                            : new j_2(clientImpl, firstDetails, skuType);
                }
                // Runs the callable through clientImpl.h with a 5000 ms limit, then blocks the
                // calling thread for up to 5000 ms on the Future.
                Future future = clientImpl.h(callable, 5000L, null);
                try {
                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    // The code read by h.e.b.b.f.h.a.d decides the outcome. Any non-zero value is
                    // copied into a new g_2 and reported, and no activity is started.
                    int responseCode = h.e.b.b.f.h.a.d(response, "BillingClient");
                    h.e.b.b.f.h.a.e(response, "BillingClient");
                    if (responseCode != 0) {
                        h.e.b.b.f.h.a.b("BillingClient",
                                "Unable to buy item, Error response code: " + responseCode);
                        g_2 errorResult = new g_2();
                        errorResult.a = responseCode;
                        clientImpl.d.b.a_4.h(errorResult, null);
                        return;
                    }
                    // On code 0, the returned BUY_INTENT PendingIntent is handed to
                    // ProxyBillingActivity, which this activity starts.
                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                    activity.startActivity(intent);
                } catch (CancellationException | TimeoutException e) {
                    h.e.b.b.f.h.a.b("BillingClient",
                            "Time out while launching billing flow: ; for sku: " + skuText + "; try to reconnect");
                    clientImpl.d.b.a_4.h(r.m, null);
                } catch (Exception e) {
                    h.e.b.b.f.h.a.b("BillingClient",
                            "Exception while launching billing flow: ; for sku: " + skuText + "; try to reconnect");
                    clientImpl.d.b.a_4.h(r.l, null);
                }
            } else {
                // More than one item without o ends up here and reports r.p.
                h.e.b.b.f.h.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                clientImpl.d.b.a_4.h(r.p, null);
            }
        } else if (queryIfMissing) {
            activity.querySkuDetails(queryIfMissing);
        }
    }

    /**
     * With code a equal to 0, looks for the first "sku_pro" purchase whose a() is 1; code 7 alone
     * also counts as purchased. Any other code, or no match, changes nothing, so purchased is
     * never reset to false.
     */
    @Override
    public void h(g_2 billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.a;
        boolean isPurchased = false;
        if (responseCode == 0) {
            if (purchases != null) {
                Iterator<Purchase> iterator = purchases.iterator();
                while (iterator.hasNext()) {
                    Purchase purchase = iterator.next();
                    // The first match ends the scan through break; later purchases are not
                    // examined.
                    if (Intrinsics.areEqual(purchase.c(), "sku_pro") && purchase.a() == 1) {
                        // When d() is false, the purchase is acknowledged with its token b()
                        // through AcknowledgeListener, which ignores the result; purchased is set
                        // either way.
                        if (!purchase.d()) {
                            c client = this.billingClient;
                            if (client == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                                throw null;
                            }
                            String token = purchase.b();
                            // A null token throws IllegalArgumentException before the acknowledge
                            // call is made.
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            h.a.a.a.a acknowledgeParams = new h.a.a.a.a();
                            acknowledgeParams.a = token;
                            client.a(acknowledgeParams, AcknowledgeListener.INSTANCE);
                        }
                        isPurchased = true;
                        break;
                    }
                }
            }
        } else if (responseCode == 7) {
            isPurchased = true;
        }
        // Records the purchase in three places: the flag for onBackPressed, g.v.f_2.s with the
        // application context, and the button label R.string.purchased.
        if (isPurchased) {
            this.purchased = true;
            g.v.f_2.s(getApplicationContext(), isPurchased);
            ActivityUpgradeProBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            currentBinding.buttonPurchase.setText(R.string.purchased);
        }
    }

    @Override
    public void onBackPressed() {
        // -1 and 0 are the values of Activity.RESULT_OK and RESULT_CANCELED. setResult comes
        // before super.onBackPressed so the result is in place when the activity closes.
        setResult(this.purchased ? -1 : 0);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Lets the window draw under transparent system bars, picks light bar icons when the theme
        // is not dark, then inflates and binds the layout by hand before setUpViews runs.
        super.onCreate(bundle);
        Intrinsics.checkNotNullParameter(this, "$this$setTransparentPro");
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            // Applies the fixed visibility flags first; the light-theme branch below reads them
            // back and adds to them.
            decorView.setSystemUiVisibility(1792);
            WindowManager.LayoutParams attributes = window.getAttributes();
            Intrinsics.checkNotNullExpressionValue(attributes, "window.attributes");
            // Clears only the bits in the mask and keeps every other window flag.
            attributes.flags &= -201326593;
            window.setAttributes(attributes);
            if (!getResources().getBoolean(R.bool.isDark)) {
                View decorView2 = window.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView2, "window.decorView");
                int systemUiVisibility = decorView2.getSystemUiVisibility();
                // The light-bar flags are added only on API 23 and above; below that, the earlier
                // visibility value is written back unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
                View decorView3 = window.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView3, "window.decorView");
                decorView3.setSystemUiVisibility(systemUiVisibility);
            }
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.windowBackground));
        }
        View view = getLayoutInflater().inflate(R.layout.activity_upgrade_pro, null, false);
        // missingId is advanced just before each lookup, so when a view is absent the exception
        // names the first missing id. For example, a missing buttonPurchase leaves missingId at
        // R.id.buttonPurchase.
        int missingId = R.id.appCompatImageView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.appCompatImageView);
        if (appCompatImageView != null) {
            missingId = R.id.buttonPurchase;
            MaterialButton buttonPurchase = (MaterialButton) view.findViewById(R.id.buttonPurchase);
            if (buttonPurchase != null) {
                missingId = R.id.imageViewClose;
                MaterialButton imageViewClose = (MaterialButton) view.findViewById(R.id.imageViewClose);
                if (imageViewClose != null) {
                    missingId = R.id.imageViewLogo;
                    AppCompatImageView imageViewLogo = (AppCompatImageView) view.findViewById(R.id.imageViewLogo);
                    if (imageViewLogo != null) {
                        missingId = R.id.layoutRestore;
                        ConstraintLayout layoutRestore = (ConstraintLayout) view.findViewById(R.id.layoutRestore);
                        if (layoutRestore != null) {
                            missingId = R.id.layoutRestoreProgress;
                            LinearLayout layoutRestoreProgress = (LinearLayout) view.findViewById(R.id.layoutRestoreProgress);
                            if (layoutRestoreProgress != null) {
                                missingId = R.id.progressLoader;
                                ProgressBar progressLoader = (ProgressBar) view.findViewById(R.id.progressLoader);
                                if (progressLoader != null) {
                                    missingId = R.id.textViewDesc;
                                    AppCompatTextView textViewDesc = (AppCompatTextView) view.findViewById(R.id.textViewDesc);
                                    if (textViewDesc != null) {
                                        missingId = R.id.textViewFonts;
                                        MaterialButton textViewFonts = (MaterialButton) view.findViewById(R.id.textViewFonts);
                                        if (textViewFonts != null) {
                                            missingId = R.id.textViewLogo;
                                            MaterialButton textViewLogo = (MaterialButton) view.findViewById(R.id.textViewLogo);
                                            if (textViewLogo != null) {
                                                missingId = R.id.textViewNOAds;
                                                MaterialButton textViewNOAds = (MaterialButton) view.findViewById(R.id.textViewNOAds);
                                                if (textViewNOAds != null) {
                                                    missingId = R.id.textViewRestore;
                                                    AppCompatTextView textViewRestore = (AppCompatTextView) view.findViewById(R.id.textViewRestore);
                                                    if (textViewRestore != null) {
                                                        // All twelve child views were found; the root itself
                                                        // is cast to ConstraintLayout.
                                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                        ActivityUpgradeProBinding inflated = new ActivityUpgradeProBinding(rootLayout,
                                                                appCompatImageView, buttonPurchase, imageViewClose, imageViewLogo,
                                                                layoutRestore, layoutRestoreProgress, progressLoader, textViewDesc,
                                                                textViewFonts, textViewLogo, textViewNOAds, textViewRestore);
                                                        Intrinsics.checkNotNullExpressionValue(inflated, "ActivityUpgradeProBinding.inflate(layoutInflater)");
                                                        this.binding = inflated;
                                                        setContentView(inflated.rootView);
                                                        // binding must be set before setUpViews, which reads
                                                        // it at every step.
                                                        setUpViews();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Sets up restore mode or purchase mode, wires both buttons, loads the header image, and
     * creates billingClient last, passing it a BillingStateListener built with restoreRequested.
     */
    private void setUpViews() {
        ActivityUpgradeProBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        // Id 0 finishes the activity directly, without calling setResult, unlike onBackPressed.
        currentBinding.imageViewClose.setOnClickListener(new ClickListener(0, this));
        // A missing extra gives false, which means purchase mode.
        this.restoreRequested = getIntent().getBooleanExtra("_param_restore_", false);
        if (this.restoreRequested) {
            ActivityUpgradeProBinding restoreBinding = this.binding;
            if (restoreBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            Button purchaseButton = restoreBinding.buttonPurchase;
            Intrinsics.checkNotNullExpressionValue(purchaseButton, "binder.buttonPurchase");
            // INVISIBLE rather than GONE keeps the button's space in the layout while the restore
            // layout is shown.
            purchaseButton.setVisibility(View.INVISIBLE);
            ActivityUpgradeProBinding layoutBinding = this.binding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            ViewGroup restoreLayout = layoutBinding.layoutRestore;
            Intrinsics.checkNotNullExpressionValue(restoreLayout, "binder.layoutRestore");
            restoreLayout.setVisibility(View.VISIBLE);
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            // In restore mode the navigation bar becomes transparent, replacing the
            // windowBackground color set in onCreate.
            window.setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));
        } else {
            ActivityUpgradeProBinding layoutBinding = this.binding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            ViewGroup restoreLayout = layoutBinding.layoutRestore;
            Intrinsics.checkNotNullExpressionValue(restoreLayout, "binder.layoutRestore");
            restoreLayout.setVisibility(View.INVISIBLE);
            ActivityUpgradeProBinding visibleBinding = this.binding;
            if (visibleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            Button purchaseButton = visibleBinding.buttonPurchase;
            Intrinsics.checkNotNullExpressionValue(purchaseButton, "binder.buttonPurchase");
            purchaseButton.setVisibility(View.VISIBLE);
            ActivityUpgradeProBinding enabledBinding = this.binding;
            if (enabledBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            Button disabledButton = enabledBinding.buttonPurchase;
            Intrinsics.checkNotNullExpressionValue(disabledButton, "binder.buttonPurchase");
            // Starts disabled; in this file, only the querySkuDetails listener re-enables it.
            disabledButton.setEnabled(false);
        }
        ActivityUpgradeProBinding clickBinding = this.binding;
        if (clickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        // Id 1 calls launchBillingFlow with queryIfMissing true, so the first tap without cached
        // details starts a query.
        clickBinding.buttonPurchase.setOnClickListener(new ClickListener(1, this));
        ImageLoader imageLoader = ImageLoader.getInstance();
        ActivityUpgradeProBinding imageBinding = this.binding;
        if (imageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        AppCompatImageView headerImage = imageBinding.appCompatImageView;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        int width = resources.getDisplayMetrics().widthPixels;
        Resources resources2 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
        int height = resources2.getDisplayMetrics().widthPixels;
        ImageSize targetSize = new ImageSize(width, height);
        imageLoader.displayImage("drawable://" + R.drawable.upgrade_pro_header, new ImageViewAware(headerImage), null, targetSize, null, null);
        boolean restore = this.restoreRequested;
        // billingClient is assigned before e runs, so any method that reads it after this point
        // finds it set.
        h.a.a.a.d client = new h.a.a.a.d(null, this, this);
        Intrinsics.checkNotNullExpressionValue(client, "BillingClient.newBuilder\u2026setListener(this).build()");
        this.billingClient = client;
        // BillingStateListener receives this activity and the restore flag.
        client.e(new BillingStateListener(this, restore));
    }
}
