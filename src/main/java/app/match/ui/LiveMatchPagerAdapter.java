/*
 * Pager adapter that builds one card page per live-line match and opens the match screen when a
 * card is tapped. instantiateItem inflates a fresh page into the shared pageView field, and
 * bindPage then reads its views from that field, so binding must follow inflation directly. A page
 * is filled in one of three ways: a result card when a result text exists, a card from the parsed
 * live-score object when status is 1, and otherwise a today/upcoming card that the JSON score card
 * and odds strings can turn into a live card. getItemPosition returns POSITION_NONE so that
 * notifyDataSetChanged, called after setMatchList, rebuilds every page.
 */
package app.match.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.cricket.JsonDataWrapper;
import app.cricket.JsonRunsWrapper;
import app.cricket.MatchDetail;
import app.cricket.MatchOdds;
import app.cricket.ScoreCard;
import app.cricket.model.LiveLineMatch;
import app.fragments.MatchesFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quanerel.cricfun.Activity.HomeActivity;
import com.quanerel.cricfun.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LiveMatchPagerAdapter extends PagerAdapter {

    /**
     * Read directly by getCount, openMatch and bindPage, so it must be non-null and in page order.
     */
    public ArrayList<LiveLineMatch> matches;
    public Context context;
    /**
     * imageBaseUrl is prefixed to every team image or banner file name. todayDate is formatted
     * "dd-MM-yyyy" once, at construction, and each match date must use the same form for the today
     * badge to match.
     */
    public String imageBaseUrl, todayDate;
    public LayoutInflater inflater;
    /**
     * Hold only the most recently instantiated page and its views; each instantiateItem overwrites
     * them.
     */
    public View pageView;
    public LinearLayout rateLL;
    public TextView title, scoreA, scoreB, favourite, time, resultTxt, rate, secRate, overs, oversB;
    public TextView leftTeam, rightTeam, liveTxt;
    public ImageView leftTeamImg, rightTeamImg;
    public LiveMatchPagerAdapter(Context context, ArrayList<LiveLineMatch> matches, String imageBaseUrl) {
        this.context = context;
        this.matches = matches;
        Date dNow = new Date();
        SimpleDateFormat ft = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        this.todayDate = ft.format(dNow);
        this.imageBaseUrl = imageBaseUrl;

    }

    /**
     * Does not notify the pager, so the caller must call notifyDataSetChanged for the new list to
     * appear.
     */
    public void setMatchList(ArrayList<LiveLineMatch> matches) {
        this.matches = matches;
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is destroyed and rebuilt on notifyDataSetChanged, so refreshed scores always
        // appear.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every page is inflated anew, so the layout's default visibilities apply before binding
        // and nothing carries over from an earlier page.
        pageView = inflater.inflate(R.layout.adapter_live_matches, null);
        bindPage(position);
        container.addView(pageView, 0);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem returned, which isViewFromObject recognises
        // by identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }


    /**
     * Builds an intent for HomeActivity with the extras "MatchId", "MatchType" ("Result" or
     * "Live"), "Match" (a shortened title) and "MatchT", and sets the static
     * MatchesFragment.tabIndex to 1 first. If anything throws, the exception is logged and no
     * activity starts.
     */
    public final void openMatch(int i) {
        Intent intents;
        try {

            MatchesFragment.tabIndex = 1;
            intents = new Intent(context, HomeActivity.class);
            intents.putExtra("MatchId", matches.get(i).getMatchId() + "");
            LiveLineMatch m = matches.get(i);

            // An empty JSON string means there is no score card, so the match is opened as a
            // result under its own title.
            if (m.getJsonData().length() <= 0) {
                intents.putExtra("MatchType", "Result");
                LiveLineMatch match = matches.get(i);
                intents.putExtra("Match", match.getTitle());
            } else {
                ScoreCard scoreCard;

                JsonDataWrapper data = new Gson().fromJson(m.getJsonData(), JsonDataWrapper.class);
                if (data != null) {
                    scoreCard = data.getJsonData();
                    // The display title is cut from the score card title. "IND vs AUS 2nd Match |
                    // live" gives "IND vs AUS 2nd ", the text before "Match". Without "Match", the
                    // text before "|" is used; if it holds "C.RR", for example "IND 120/3 C.RR 6.0
                    // ", the part before "C.RR" is kept minus its last character, giving "IND
                    // 120/3". A title with neither "Match" nor "|" makes substring throw, and the
                    // catch ends the call.
                    if (scoreCard.getTitle().contains("Match")) {
                        String title = scoreCard.getTitle().substring(0, scoreCard.getTitle().indexOf("Match"));
                        intents.putExtra("Match", title + "");
                    } else if (scoreCard.getTitle().substring(0, scoreCard.getTitle().indexOf("|")).contains("C.RR")) {
                        String[] title = scoreCard.getTitle().substring(0, scoreCard.getTitle().indexOf("|")).split("C.RR");
                        intents.putExtra("Match", title[0].substring(0, title[0].length() - 1) + "");
                    } else {
                        intents.putExtra("Match", scoreCard.getTitle().substring(0, scoreCard.getTitle().indexOf("|")) + "");
                    }
                    intents.putExtra("MatchType", "Live");
                } else {
                    intents.putExtra("MatchType", "Result");
                    LiveLineMatch match = matches.get(i);
                    intents.putExtra("Match", match.getTitle());
                }
            }


            intents.putExtra("MatchT", "" + matches.get(i).getMatchType());
            context.startActivity(intents);
        } catch (Exception e) {
            Log.e(" Exception ", " Exception " + e.getMessage());
        }
    }

    /**
     * Looks up every view on the current pageView, makes the card open match i when tapped, and
     * then fills the page from matches.get(i). Each branch sets visibilities explicitly because
     * the result, live, today and upcoming cards show different views.
     */
    public final void bindPage(final int i) {
        time = (TextView) pageView.findViewById(R.id.txtTime);
        resultTxt = (TextView) pageView.findViewById(R.id.txtResult);
        rateLL = (LinearLayout) pageView.findViewById(R.id.rateLL);
        liveTxt = (TextView) pageView.findViewById(R.id.liveTxt);
        title = (TextView) pageView.findViewById(R.id.txtTitle);
        scoreA = (TextView) pageView.findViewById(R.id.scorea);
        scoreB = (TextView) pageView.findViewById(R.id.scoreb);
        rate = (TextView) pageView.findViewById(R.id.rate);
        secRate = (TextView) pageView.findViewById(R.id.rate2);
        overs = (TextView) pageView.findViewById(R.id.overs);
        oversB = (TextView) pageView.findViewById(R.id.oversb);
        favourite = (TextView) pageView.findViewById(R.id.fav);
        leftTeam = (TextView) pageView.findViewById(R.id.txtLeftSideTeam);
        rightTeam = (TextView) pageView.findViewById(R.id.txtRightSideTeam);
        leftTeamImg = (ImageView) pageView.findViewById(R.id.leftSideTeamImg);
        // The listener is attached before the try block, so a card whose binding fails can still
        // be tapped.
        pageView.findViewById(R.id.card_view).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                openMatch(i);
            }
        });
        rightTeamImg = (ImageView) pageView.findViewById(R.id.rightSideTeamImg);
        // An exception ends binding at the step where it happened, and the fields set before it
        // stay on the page.
        try {
            LiveLineMatch match = matches.get(i);
            title.setText("" + match.getTitle());
            time.setText("" + match.getMatchTime());
            leftTeam.setText("" + match.getTeamA());
            rightTeam.setText("" + match.getTeamB());


            // These images come from the match's own file names. The live branches below may load
            // banner images into the same views, and Glide then replaces the earlier request.
            if (match.getTeamAImage() != null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .centerCrop()
                        .error(R.mipmap.ic_launcher);
                Glide.with(context)
                        .load(imageBaseUrl + match.getTeamAImage())
                        .apply(options)
                        .into(leftTeamImg);

            }

            if (match.getTeamBImage() != null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .centerCrop()
                        .error(R.mipmap.ic_launcher);
                Glide.with(context)
                        .load(imageBaseUrl + match.getTeamBImage())
                        .apply(options)
                        .into(rightTeamImg);
            }

            // A non-blank result makes a finished card: the result text is shown and the scores,
            // overs and rate row are hidden.
            if (match.getResult().trim().length() > 0) {

                liveTxt.setVisibility(android.view.View.VISIBLE);
                liveTxt.setBackgroundResource(R.drawable.finished);
                rateLL.setVisibility(android.view.View.GONE);
                overs.setVisibility(android.view.View.GONE);
                resultTxt.setVisibility(android.view.View.VISIBLE);
                resultTxt.setText("" + match.getResult());
                scoreA.setVisibility(android.view.View.GONE);
                scoreB.setVisibility(android.view.View.GONE);
            } else {


                // Status 1 takes its data from the parsed live-score object rather than from the
                // JSON strings.
                if (match.getStatus() == 1) {
                    MatchDetail detail = match.getLiveScore();
                    rateLL.setVisibility(android.view.View.VISIBLE);

                    // The badge is live when a bowler is set (not "0"); otherwise it is today when
                    // the match date equals todayDate, and upcoming for any other date.
                    if (!detail.getBowler().equalsIgnoreCase("0")) {
                        liveTxt.setBackgroundResource(R.drawable.live);
                    } else if (todayDate.trim().equals(match.getMatchDate().trim())) {
                        liveTxt.setBackgroundResource(R.drawable.today_ic);
                    } else
                        liveTxt.setBackgroundResource(R.drawable.upcoming);

                    scoreA.setVisibility(android.view.View.VISIBLE);
                    scoreB.setVisibility(android.view.View.VISIBLE);
                    resultTxt.setVisibility(android.view.View.GONE);
                    leftTeam.setText("" + detail.getTeamA());
                    rightTeam.setText("" + detail.getTeamB());


                    if (detail.getTeamABanner() != null) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.ic_launcher)
                                .centerCrop()
                                .error(R.mipmap.ic_launcher);
                        Glide.with(context)
                                .load(imageBaseUrl + detail.getTeamABanner())
                                .apply(options)
                                .into(leftTeamImg);
                    }
                    if (detail.getTeamBBanner() != null) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.ic_launcher)
                                .centerCrop()
                                .error(R.mipmap.ic_launcher);
                        Glide.with(context)
                                .load(imageBaseUrl + detail.getTeamBBanner())
                                .apply(options)
                                .into(rightTeamImg);
                    }


                    scoreA.setText("" + detail.getWicketA());
                    scoreB.setText("" + detail.getWicketB());
                    // For example, "12.3 " becomes "Overs (12.3)".
                    overs.setText("Overs (" + detail.getOversA().trim() + ")");
                    oversB.setText("" + detail.getOversB());
                    rate.setText("" + detail.getRateA());
                    secRate.setText("" + detail.getRateB());
                    favourite.setText("" + detail.getFavourite());

                    // A rate A of "0" hides the rate row.
                    if (detail.getRateA().equalsIgnoreCase("0")) {
                        rateLL.setVisibility(android.view.View.GONE);
                    }
                    // Test matches never show the rate row; others show it for a non-zero rate
                    if (detail.getMatchType().equals("Test")) {
                        rateLL.setVisibility(android.view.View.GONE);
                    } else if (!detail.getRateA().equalsIgnoreCase("0")) {
                        rateLL.setVisibility(android.view.View.VISIBLE);
                    }
                } else {
                    // Without status 1 the card starts as a today or upcoming card with scores,
                    // overs and rate row hidden. It only changes if the JSON score card parses.
                    JsonDataWrapper data = null;
                    if (todayDate.trim().equals(match.getMatchDate().trim())) {
                        liveTxt.setBackgroundResource(R.drawable.today_ic);
                        scoreA.setVisibility(android.view.View.GONE);
                        scoreB.setVisibility(android.view.View.GONE);
                        rateLL.setVisibility(android.view.View.GONE);
                        overs.setVisibility(android.view.View.GONE);
                    } else {
                        liveTxt.setBackgroundResource(R.drawable.upcoming);
                        scoreA.setVisibility(android.view.View.GONE);
                        scoreB.setVisibility(android.view.View.GONE);
                        rateLL.setVisibility(android.view.View.GONE);
                        overs.setVisibility(android.view.View.GONE);
                    }
                    resultTxt.setVisibility(android.view.View.GONE);
                    if (match.getJsonData().length() > 0) {
                        data = new Gson().fromJson(match.getJsonData(), JsonDataWrapper.class);
                    } else {
                        // With no JSON score card the page keeps the team names and images already
                        // bound from the match.
                        return;
                    }
                    if (data != null && match.getJsonData().length() > 0) {

                        // An empty odds JSON parses to no wrapper: the card then shows no rate row.
                        JsonRunsWrapper runs = new Gson().fromJson(match.getJsonRuns(), JsonRunsWrapper.class);
                        ScoreCard scoreCard = data.getJsonData();
                        // No odds wrapper means no odds, and the rate row below stays hidden.
                        MatchOdds odds = runs == null ? null : runs.getJsonRuns();

                        rateLL.setVisibility(odds == null ? android.view.View.GONE : android.view.View.VISIBLE);

                        // A set bowler marks the match live and reveals the scores and overs.
                        // Otherwise the score texts are filled but stay hidden.
                        if (!scoreCard.getBowler().equalsIgnoreCase("0")) {
                            liveTxt.setBackgroundResource(R.drawable.live);
                            scoreA.setVisibility(android.view.View.VISIBLE);
                            scoreB.setVisibility(android.view.View.VISIBLE);
                            overs.setVisibility(android.view.View.VISIBLE);
                            resultTxt.setVisibility(android.view.View.GONE);
                        }

                        leftTeam.setText("" + scoreCard.getTeamA());
                        rightTeam.setText("" + scoreCard.getTeamB());

                        if (scoreCard.getTeamABanner() != null) {
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.ic_launcher)
                                    .centerCrop()
                                    .error(R.mipmap.ic_launcher);
                            Glide.with(context)
                                    .load(imageBaseUrl + scoreCard.getTeamABanner())
                                    .apply(options)
                                    .into(leftTeamImg);
                        }

                        if (scoreCard.getTeamBBanner() != null) {
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.ic_launcher)
                                    .centerCrop()
                                    .error(R.mipmap.ic_launcher);
                            Glide.with(context)
                                    .load(imageBaseUrl + scoreCard.getTeamBBanner())
                                    .apply(options)
                                    .into(rightTeamImg);
                        }
                        scoreA.setText("" + scoreCard.getWicketA());
                        scoreB.setText("" + scoreCard.getWicketB());
                        overs.setText("Overs (" + scoreCard.getOversA().trim() + ")");
                        oversB.setText("" + scoreCard.getOversB());
                        // Returning here leaves the rate row hidden and its texts at their layout
                        // defaults.
                        if (odds == null) {
                            return;
                        }
                        rate.setText("" + odds.getRateA());
                        secRate.setText("" + odds.getRateB());
                        favourite.setText("" + odds.getFavourite());

                        // As in the detail branch, a rate A of "0" hides the rate row.
                        if (odds.getRateA().equalsIgnoreCase("0")) {

                            rateLL.setVisibility(android.view.View.GONE);
                        }
                        // Test matches never show the rate row; others show it for a non-zero rate
                        if (scoreCard.getMatchType().equals("Test")) {
                            rateLL.setVisibility(android.view.View.GONE);
                        } else if (!odds.getRateA().equalsIgnoreCase("0")) {
                            rateLL.setVisibility(android.view.View.VISIBLE);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Only the message is logged, and the page stays as far as it was bound.
            Log.e(" Exception ", "" + e.getMessage());
        }
    }
}
