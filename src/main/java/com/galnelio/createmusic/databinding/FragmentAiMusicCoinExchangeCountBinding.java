/*
 * Holds the views of the fragment_ai_music_coin_exchange_count layout under a LinearLayout root:
 * text views for coin, AI ticket, exchange count, AI times and exchange, plus reduce and add image
 * views. Instances are made only by bind, called directly or from inflate, which resolves all
 * seven children before building the binding. A missing child ends the search and raises a
 * NullPointerException carrying its resource name.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_ai_music_coin_exchange_count.
 */
public final class FragmentAiMusicCoinExchangeCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textCoin;

  @NonNull
  public final AppCompatTextView textAiTicket;

  @NonNull
  public final AppCompatImageView imgReduce;

  /**
   * Only the reference is kept; this class sets no text, listener or count on it, or on imgReduce
   * and imgAdd.
   */
  @NonNull
  public final AppCompatTextView textExchangeCount;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatTextView textAiTimes;

  @NonNull
  public final AppCompatTextView textExchange;

  public FragmentAiMusicCoinExchangeCountBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textCoin, @NonNull AppCompatTextView textAiTicket, @NonNull AppCompatImageView imgReduce, @NonNull AppCompatTextView textExchangeCount, @NonNull AppCompatImageView imgAdd, @NonNull AppCompatTextView textAiTimes, @NonNull AppCompatTextView textExchange) {
    this.rootView = rootView;
    this.textCoin = textCoin;
    this.textAiTicket = textAiTicket;
    this.imgReduce = imgReduce;
    this.textExchangeCount = textExchangeCount;
    this.imgAdd = imgAdd;
    this.textAiTimes = textAiTimes;
    this.textExchange = textExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicCoinExchangeCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicCoinExchangeCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout parameters. Attaching,
    // when asked for, is a separate addView call that needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ai_music_coin_exchange_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiMusicCoinExchangeCountBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order from text_coin to text_exchange. A break from any of them skips
    // the rest and leaves id at the failing one; for example, it is img_add if the first four were
    // found.
    missingId: {
      id = R.id.text_coin;
      AppCompatTextView textCoin = ViewBindings.findChildViewById(rootView, id);
      if (textCoin == null) {
        break missingId;
      }

      id = R.id.text_ai_ticket;
      AppCompatTextView textAiTicket = ViewBindings.findChildViewById(rootView, id);
      if (textAiTicket == null) {
        break missingId;
      }

      id = R.id.img_reduce;
      AppCompatImageView imgReduce = ViewBindings.findChildViewById(rootView, id);
      if (imgReduce == null) {
        break missingId;
      }

      id = R.id.text_exchange_count;
      AppCompatTextView textExchangeCount = ViewBindings.findChildViewById(rootView, id);
      if (textExchangeCount == null) {
        break missingId;
      }

      id = R.id.img_add;
      AppCompatImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.text_ai_times;
      AppCompatTextView textAiTimes = ViewBindings.findChildViewById(rootView, id);
      if (textAiTimes == null) {
        break missingId;
      }

      id = R.id.text_exchange;
      AppCompatTextView textExchange = ViewBindings.findChildViewById(rootView, id);
      if (textExchange == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The root cast throws
      // ClassCastException if the given root is not a LinearLayout.
      return new FragmentAiMusicCoinExchangeCountBinding((LinearLayout) rootView, textCoin, textAiTicket, imgReduce, textExchangeCount, imgAdd, textAiTimes, textExchange);
    }
    // The resource name replaces the bare integer in the message, so the failure shows which ID
    // from the layout was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
