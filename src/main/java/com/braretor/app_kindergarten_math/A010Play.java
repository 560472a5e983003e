/*
 * Runs one timed round of multiple-choice math questions for the level named in the intent extras,
 * then stores the result. resetRound reads the level and resets the counters. Step 0 of
 * AsyncTask_Api fills playModels through createQuestions, and its finishApi starts step 1, which
 * shows the counter and the first question and then a countdown before the score timer starts.
 * checkCorrect advances questionIndex on each right answer and starts step 2 after the last one,
 * where onRoundFinished saves scores, level and perfect flags in shared preferences and reports to
 * Play Games. The score shown is remainingTime minus wrongPenalty.
 */
package com.braretor.app_kindergarten_math;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.games.Games;
import com.dalsara.dalsara_lib.asyntask.AsyncTask_Api;
import com.dalsara.dalsara_lib.asyntask.AsyncTask_ApiListener;
import com.dalsara.dalsara_lib.base.BaseFragmentActivity;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.util.Util;
import com.braretor.log.DLog;
import com.braretor.model.PlayModel;
import com.braretor.util.AnalogClock1;
import com.braretor.util.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class A010Play extends BaseFragmentActivity implements View.OnClickListener, AsyncTask_ApiListener, BaseInit {

    /**
     * Boolean extra read by readIntentExtras. When it is true, the round takes its question count
     * and timer from the learn tables in Constant, and onRoundFinished saves its best score in the
     * learn list instead of the play list.
     */
    public static final String ID_IS_LEARN = "call_learn";

    /**
     * Int extra read by readIntentExtras. It indexes every Constant table and every preference
     * list used for the level, and getLevelTitle shows it plus one as the level number.
     */
    public static final String ID_POSITION = "position";

    /**
     * Holds the question area. toggleCountdownView hides it during the countdown and shows it when
     * the score timer starts.
     */
    private View layoutData;

    /**
     * Container that showQuestionView empties and refills with the one layout built for the
     * current question type.
     */
    private LinearLayout viewQuestion;

    /**
     * Text views for the countdown, the running score and the question counter, plus the finished
     * panel's label, score, wrong-answer line and its two buttons.
     */
    private TextView tvCountdown, tvScore, tvNumberQuestion, tvFinishTypeScore, tvFinishedScore, tvFinishInfor,
            btnPlayAgain, btnContinue;

    /**
     * The four answer buttons. onClick passes the text shown on the tapped one to checkCorrect, so
     * the text set in showQuestionView is exactly what gets compared with the correct answer.
     */
    private TextView tvAnswer01, tvAnswer02, tvAnswer03, tvAnswer04;

    /**
     * Panel that showFinishedPanel slides in when the round ends and hides again on Play again.
     */
    private View layoutFinished;

    /**
     * Cache for the colors_header array, filled by getBackgroundColors on first use.
     */
    private int[] backgroundColors;

    /**
     * The slide animations open and close the finished panel, and the fade is played on each
     * countdown tick.
     */
    private Animation bottomDownAnim, bottomUpAnim, fadeOutAnim;

    /**
     * The last task started by startApiTask, kept so it can be cancelled when the next step
     * starts.
     */
    private AsyncTask_Api apiTask = null;

    /**
     * isLearn comes from the intent extras. answerLocked makes checkCorrect ignore taps from the
     * last correct answer until Play again.
     */
    private boolean isLearn = false, answerLocked = false;

    /**
     * position is the level index from the intent. questionType is its entry in
     * Constant.DATA_ARRAY_NUMBER_TYPE and selects the generator in createQuestions.
     */
    private int position = 0, questionType = 0;

    /**
     * All three handlers are created without a looper argument, so they post to the main thread
     * that builds the activity. uiHandler turns numbered messages into view changes, and the other
     * two drive the score and countdown runnables.
     */
    private Handler uiHandler, scoreHandler = new Handler(), countdownHandler = new Handler();

    /**
     * Questions for the round, one per question number. finishApi step 0 sets the list, and every
     * layout builder reads the entry at questionIndex.
     */
    private List<PlayModel> playModels;

    /**
     * Countdown seconds. resetRound sets it to 5 and countdownRunnable lowers it once a second.
     */
    private int countdown = 5;

    /**
     * These are constant variables, so buildClockChoice and buildRandomTime can use them as case
     * labels.
     */
    private final int valueOne = 1, valueTwo = 2, valueFour = 4, valueFive = 5;

    /**
     * bestScore is the stored best read in onRoundFinished. remainingTime is the running score,
     * and wrongPenalty is the total of 30 per wrong answer. questionIndex is the current question,
     * and questionCount is the number of questions in the round.
     */
    private int bestScore = 0, remainingTime = 0, wrongPenalty = 0, questionIndex = 0, questionCount = 0;

    /**
     * The billing, sign-in and lifecycle callbacks below with empty bodies take no action on this
     * screen.
     */
    @Override
    public void updateLayoutSignGoogle() {

    }

    @Override
    public void tokenExpride() {

    }

    @Override
    public void onBaseListenerBillingProductPurchased(String productId, TransactionDetails details) {

    }

    @Override
    public void onBillingBillingInitialized() {

    }

    @Override
    public void onBillingBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onPurchaseBillingHistoryRestored() {

    }

    @Override
    public void onICreate(Bundle savedInstanceState) {
        // initView does all of the setup, and it ends by starting the first round through
        // initData.
        initView();
    }

    @Override
    public void onIResume() {

    }

    @Override
    public void onIStart() {

    }

    @Override
    public void onIStop() {

    }

    @Override
    public void onIPause() {

    }

    /**
     * Both runnables post themselves again on each run. They are removed here so they stop
     * updating the score and countdown views once the activity is destroyed.
     */
    @Override
    public void onIDestroy() {
        // remove all runable
        scoreHandler.removeCallbacks(updateScoreRunnable);
        countdownHandler.removeCallbacks(countdownRunnable);

    }

    /**
     * super.onBackPressed runs first. Then goBack starts the main screen and finishes this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    @Override
    public void onIActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onIAttachFragment(Fragment fragment) {

    }

    @Override
    public void UpdateAchievementResult() {

    }

    @Override
    public void initView(View contentView) {

    }

    @Override
    public void initView() {
        // setContentView must come before the findViewById calls below, which look up ids in this
        // layout.
        setContentView(R.layout.a010play);

        isBack = false;

        layoutData = findViewById(R.id.a010_layout_data);
        viewQuestion = (LinearLayout) findViewById(R.id.a010_view_question);
        tvCountdown = (TextView) findViewById(R.id.a010_tv_countdown);
        tvScore = (TextView) findViewById(R.id.a010_tv_score);
        tvNumberQuestion = (TextView) findViewById(R.id.a010_tv_number_question);

        layoutFinished = findViewById(R.id.a010_layout_finished);
        tvFinishTypeScore = (TextView) findViewById(R.id.a010_tv_finish_type_score);
        tvFinishedScore = (TextView) findViewById(R.id.a010_tv_finished_score);
        tvFinishInfor = (TextView) findViewById(R.id.a010_tv_finish_infor);
        btnPlayAgain = (TextView) findViewById(R.id.a010_btn_finished_play_again);
        btnContinue = (TextView) findViewById(R.id.a010_btn_finished_continue);

        tvAnswer01 = (TextView) findViewById(R.id.a010_answer_01);
        tvAnswer02 = (TextView) findViewById(R.id.a010_answer_02);
        tvAnswer03 = (TextView) findViewById(R.id.a010_answer_03);
        tvAnswer04 = (TextView) findViewById(R.id.a010_answer_04);

        // The fade plays on each countdown tick, and the two slide animations open and close the
        // finished panel.
        fadeOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.game_tile_flipover_fade_out);
        bottomUpAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up);
        bottomDownAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_down);

        // All four answers and both finished-panel buttons share onClick, which tells them apart
        // by view id.
        tvAnswer01.setOnClickListener(this);
        tvAnswer02.setOnClickListener(this);
        tvAnswer03.setOnClickListener(this);
        tvAnswer04.setOnClickListener(this);

        btnPlayAgain.setOnClickListener(this);
        btnContinue.setOnClickListener(this);

        // uiHandler carries out every view change requested by message number: 1 draws the
        // question, 2 the counter, 4 the level toast and 5 a countdown tick. Returning false from
        // the callback lets the handler's own handleMessage run as well, and that method has no
        // body here.
        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                switch (msg.what) {

                    // show the current question
                    case 1:
                        // questionIndex is read when the message is handled, not when it is sent,
                        // so the question drawn is the current one at that moment.
                        showQuestionView(playModels.get(questionIndex).getType());
                        break;

                    // show the question counter
                    case 2:

                        // Example: questionIndex 2 in a round of 10 passes 3 and 10 to the
                        // format_digit string.
                        tvNumberQuestion.setText(String.format(res.getString(R.string.format_digit), questionIndex + valueOne, questionCount));
                        break;

                    // show the level title
                    case 4:
                        Toast.makeText(mContext, getLevelTitle(), Toast.LENGTH_SHORT).show();
                        break;

                    // animate the countdown
                    case 5:
                        tvCountdown.startAnimation(fadeOutAnim);
                        // countdownRunnable has already lowered countdown. Values 4, 3 and 2 show
                        // 3, 2 and 1, and 1 shows the go text. At 0 the runnable opens the
                        // questions instead of sending this message.
                        if (countdown < valueTwo) {
                            tvCountdown.setText(res.getString(R.string.go));
                            break;
                        }
                        tvCountdown.setText(String.valueOf(countdown - valueOne));
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

        // initData must come after the uiHandler setup, because resetRound and
        // readIntentExtras post messages to it.
        initAds();
        initData();
    }

    @Override
    public void initData() {
        // The reset must come first, so questionCount and questionType are set before step 0
        // builds the questions that depend on them.
        resetRound();
        startApiTask(0);
    }

    /**
     * Sets up a new round: level data from the intent, then the index, countdown, question count,
     * scores and timer. It then shows the counter and hides the finished panel, which also unlocks
     * the answers.
     */
    private void resetRound() {

        // This has to run first, because the question count, the timer and questionType all depend
        // on the isLearn and position it reads.
        readIntentExtras();
        questionIndex = 0;
        countdown = 5;
        // Both tables are indexed by position, so position must be below their length. The count
        // also bounds every generator loop and the end test in checkCorrect.
        questionCount = isLearn ? Constant.DATA_ARRAY_LEARN_NUMBER_QUESTION[position] : Constant.DATA_ARRAY_NUMBER_QUESTION[position];
        DLog.d(TAG, "currentNumber=" + questionIndex + " - maxNumber=" + questionCount + " - isLearn=" + isLearn);
        wrongPenalty = 0;
        remainingTime = 0;
        bestScore = 0;
        // setRoundTimer reads the isLearn and position just loaded and turns the level's seconds
        // into starting points.
        setRoundTimer();
        // The counter shows the first question number at once. The question itself is drawn later
        // by step 1.
        uiHandler.sendEmptyMessage(2);
        // Hiding the panel also sets answerLocked to false, so taps count again in the new round.
        showFinishedPanel(false);
    }

    // restart the round with the current questions
    private void playAgain() {
        resetRound();
        // Step 1 skips question generation. The questions kept from step 0 are shown again from
        // index 0 after a new countdown.
        startApiTask(1);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Each answer case passes the shown text. checkCorrect ignores case and surrounding
            // spaces when it compares.
            case R.id.a010_answer_01:
                checkCorrect(tvAnswer01.getText().toString());
                break;
            case R.id.a010_answer_02:
                checkCorrect(tvAnswer02.getText().toString());
                break;
            case R.id.a010_answer_03:
                checkCorrect(tvAnswer03.getText().toString());
                break;
            case R.id.a010_answer_04:
                checkCorrect(tvAnswer04.getText().toString());
                break;
            case R.id.a010_btn_finished_play_again:
                playAgain();
                break;
            case R.id.header_tv_left:
                goBack();
                break;
            case R.id.a010_btn_finished_continue:
                goBack();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                goBack();

                // Back is consumed here and leaves through goBack.
                return true;

            default:

                // Other keys return false, so the system handles them as usual.
                return false;
        }
    }

    /**
     * Go back to the main screen
     **/
    private void goBack() {
        // Returns to A002Main with "call_level" set to isLearn and finishes this activity. The main
        // screen that started the round is closed too, so no copy with old scores stays behind.
        Intent intent = new Intent(mContext, A002Main.class);
        intent.putExtra("call_level", isLearn);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        randomShowAds();
    }

    /**
     * Show the question view for the given question type
     *
     * @param type
     */
    private void showQuestionView(int type) {

        // The old question's layout is removed first, so the container holds only the new one.
        viewQuestion.removeAllViews();

        // Types 0 to 23 each pick a builder. Types that share a layout differ only in their model
        // data, such as numerals against number words. Any other type leaves the container empty,
        // while the answer buttons below are still filled.
        switch (type) {
            case 0:
                viewQuestion.addView(buildPhotoCountLayout());
                break;

            case 1:
                viewQuestion.addView(buildSingleImageRow());
                break;

            case 2:
                viewQuestion.addView(buildTwoCharQuestionText());
                break;

            case 3:
                viewQuestion.addView(buildLargeQuestionText());
                break;

            case 4:
            case 5:
                viewQuestion.addView(buildLessMoreLayout());
                break;

            case 6:
                // Types 6 and 8 both use the plus sign, and 7 and 9 both use minus. The photo
                // columns show numberA and numberB photos in every case.
                viewQuestion.addView(buildPlusSignLayout("+"));
                break;
            case 7:
                viewQuestion.addView(buildPlusSignLayout("-"));
                break;
            case 8:
                viewQuestion.addView(buildPlusSignLayout("+"));
                break;
            case 9:
                viewQuestion.addView(buildPlusSignLayout("-"));
                break;

            case 10:
            case 11:
                viewQuestion.addView(buildTwoNumberQuestionText());
                break;

            case 12:
            case 13:
                viewQuestion.addView(buildThreeTermLayout("+"));
                break;
            case 14:
            case 15:
                viewQuestion.addView(buildThreeTermLayout("-"));
                break;

            case 16:
            case 17:
                viewQuestion.addView(buildThreeNumberQuestionText());
                break;

            case 18:
                viewQuestion.addView(buildSmallestGreatestLayout());
                break;

            case 19:
                viewQuestion.addView(buildRandomQuestionLayout());
                break;

            case 20:
                viewQuestion.addView(buildPhotoChoiceColumnLayout());
                break;

            case 21:
                viewQuestion.addView(buildPhotoLikeLayout());
                break;

            case 22:
                viewQuestion.addView(buildShapeLayout());
                break;

            case 23:
                viewQuestion.addView(buildAnalogClock());
                break;

            default:
                break;
        }

        // The answer buttons are filled the same way for every type, from the four result strings
        // the generators put in the model.
        tvAnswer01.setText(playModels.get(questionIndex).getResultA());
        tvAnswer02.setText(playModels.get(questionIndex).getResultB());
        tvAnswer03.setText(playModels.get(questionIndex).getResultC());
        tvAnswer04.setText(playModels.get(questionIndex).getResultD());
    }

    /**
     * Handles one answer tap by comparing the given text with the current model's correct answer.
     * A right answer moves to the next question or ends the round. A wrong one adds to the penalty
     * and keeps the same question on screen.
     */
    public void checkCorrect(String data) {
        // answerLocked is true from the last correct answer until Play again. Taps on the old
        // answers then change neither the score nor the index.
        if (answerLocked)
            return;

        DLog.d(TAG, "data=" + data.trim() + " - numberA="
                + playModels.get(questionIndex).getCorrect().trim());
        // Both sides are trimmed and compared without regard to case, so a number word matches
        // whatever its capitalization.
        if (data
                .trim()
                .equalsIgnoreCase(
                        playModels.get(questionIndex).getCorrect().trim())) {

            questionIndex++;
            // questionIndex was already raised, so after the last question it equals questionCount
            // and the round ends: answers lock and the score stops here, before the closing step
            // reads it in the background.
            if (questionIndex >= questionCount) {
                answerLocked = true;
                scoreHandler.removeCallbacks(updateScoreRunnable);
                // The finishing sound replaces the correct sound. Step 2 saves and reports the
                // result before finishApi shows the panel.
                playSound(R.raw.unlocklevel);
                startApiTask(2);
            } else {
                playSound(R.raw.correct);
                // The counter is updated first and the next question second, both drawn by
                // uiHandler.
                sendRefreshMessages();
            }
        } else {
            // Example: three wrong taps add up to 90, so a round that ends with remainingTime
            // 55000 scores 54910.
            wrongPenalty += 30;
            playSound(R.raw.wrong);
        }
    }

    /**
     * Create the questions for the given type, or null on failure
     *
     * @param type
     * @return
     */
    private List<PlayModel> createQuestions(int type) {
        // Each case calls the generator for its type inside its own try, and a caught exception is
        // logged before the method falls through to return null. Types 19 and 20 share one
        // generator, which picks its string array by type.
        switch (type) {
            case 0:
                try {
                    return createDataType0(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 1:
                try {
                    return createDataType1(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 2:
                try {
                    return createDataType2(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 3:
                try {
                    return createDataType3(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 4:
                try {
                    return createDataType4(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 5:
                try {
                    return createDataType5(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 6:
                try {
                    return createDataType6(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 7:
                try {
                    return createDataType7(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 8:
                try {
                    return createDataType8(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }

                break;
            case 9:
                try {
                    return createDataType9(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;

            case 10:
                try {
                    return createDataType10(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 11:
                try {
                    return createDataType11(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 12:
                try {
                    return createDataType12(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 13:
                try {
                    return createDataType13(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 14:
                try {
                    return createDataType14(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;

            case 15:
                try {
                    return createDataType15(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 16:
                try {
                    return createDataType16(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 17:
                try {
                    return createDataType17(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;

            case 18:
                try {
                    return createDataType18(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 19:
                try {
                    return createDataType19And20(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 20:
                try {
                    return createDataType19And20(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 21:
                try {
                    return createDataType21(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 22:
                try {
                    return createDataType22(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 23:
                try {
                    return createDataType23(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            case 24:
                try {
                    return createDataType24(type);
                } catch (Exception e) {
                    DLog.e(TAG, e.getMessage());
                }
                break;
            default:
                break;
        }

        // Reached for a type with no case or after a caught exception. finishApi then stores null
        // in playModels.
        return null;
    }

    /**
     * Create question for type 0
     **/
    private List<PlayModel> createDataType0(int type) {

        List<PlayModel> questions = new ArrayList<>();
        // maxNumberOpera is the largest number the level uses, read from DATA_ARRAY_NUMBER_OPERA
        // at position. Most generators pass it down to their builder.
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[position];

        // questionCount must already be set by resetRound. With a count of 0 the list is empty.
        for (int i = 0; i < questionCount; i++) {

            questions.add(buildNumberChoice(i, type, maxNumberOpera));
        }

        return questions;
    }

    /**
     * Builds a type 0 model from a number drawn between 1 and maxNumberOpera, a random photo index
     * and entries 1 to 3 of the nearbyChoices list.
     */
    private PlayModel buildNumberChoice(int i, int type, int maxNumberOpera) {
        // The lower bound here is 1, while the other number builders draw from 0.
        int number = Util.randInt(random, valueOne, maxNumberOpera);
        List<Integer> temp = nearbyChoices(number, maxNumberOpera);

        return new PlayModel(i + valueOne, type, String.valueOf(number),
                randomPhotoIndex(), String.valueOf(temp.get(valueOne)),
                String.valueOf(temp.get(valueTwo)),
                String.valueOf(temp.get(3)),
                Util.randInt(random, 0, 3));
    }

    // answer candidates picked within 4 of the given number
    private List<Integer> nearbyChoices(int number, int maxNumberOpera) {

        // Example: number 2 with maxNumberOpera 10 gives -2 and 6, clamped to a window of 0 to 6.
        // Number 9 gives 5 and 13, clamped to 5 to 10. The window, the count 4 and the number
        // itself go to Util.getRandom.
        int numberA = number - valueFour;
        int numberB = number + valueFour;
        int min = numberA <= 0 ? 0 : numberA;
        int max = numberB <= maxNumberOpera ? numberB : maxNumberOpera;

        return Util.getRandom(min, max, valueFour, number);
    }

    /**
     * Shows the current answer as rows of one photo. The number per row is read from the
     * a010_play_type_00_size string.
     */
    private TableLayout buildPhotoCountLayout() {

        TableLayout tableLayout = new TableLayout(mContext);
        tableLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tableLayout.setStretchAllColumns(true);
        tableLayout.setOrientation(LinearLayout.VERTICAL);
        tableLayout.setHorizontalGravity(Gravity.CENTER);
        tableLayout.setVerticalGravity(Gravity.CENTER);

        int photoIndex = playModels.get(questionIndex).getDrawableA();
        int count = playModels.get(questionIndex).getCorrectInt();
        // The string resource must hold an integer, or parseInt throws while the layout is built.
        int maxNumberByRow = Integer.parseInt(res.getString(R.string.a010_play_type_00_size));

        // Example with 5 per row: count 7 gives one full row and a row with 2 of 5 cells visible.
        // Count 3 gives a single row with 3 of 5 visible. Count 0 gives one row of hidden cells.
        int size = count / maxNumberByRow;
        if (size > 0) {

            for (int i = 0; i < size; i++) {
                tableLayout.addView(buildPhotoRow(maxNumberByRow, maxNumberByRow, Constant.PHOTOS[photoIndex]));
            }

            int k = count - (size * maxNumberByRow);
            if (k > 0) {
                tableLayout.addView(buildPhotoRow(k, maxNumberByRow, Constant.PHOTOS[photoIndex]));
            }
        } else {
            tableLayout.addView(buildPhotoRow(count, maxNumberByRow, Constant.PHOTOS[photoIndex]));
        }

        return tableLayout;
    }

    /**
     * Create question for type 1
     **/
    private List<PlayModel> createDataType1(int type) {

        List<PlayModel> questions = new ArrayList<>();
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[position];


        for (int i = 0; i < questionCount; i++) {
            questions.add(buildHiddenNumberChoice(i, type, maxNumberOpera));
        }

        return questions;
    }

    /**
     * Builds a type 1 model from a number between 0 and the level maximum, a random background
     * color index and nearby wrong answers. buildHiddenNumberRow later reads the five row numbers
     * and the hidden position from this model.
     */
    private PlayModel buildHiddenNumberChoice(int i, int type, int maxNumberOpera) {
        int number = Util.randInt(random, 0, maxNumberOpera);
        List<Integer> temp = nearbyChoices(number, maxNumberOpera);

        return new PlayModel(i + valueOne, type, number, maxNumberOpera,
                randomColorIndex(), String.valueOf(number),
                String.valueOf(temp.get(valueOne)),
                String.valueOf(temp.get(valueTwo)),
                String.valueOf(temp.get(3)),
                Util.randInt(random, 0, 3));
    }

    /**
     * Shows a single row of five number buttons with one blank cell, colored by the model's color
     * index.
     */
    private TableLayout buildSingleImageRow() {

        // Create a new row to be added.
        TableLayout tableLayout = new TableLayout(mContext);
        tableLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tableLayout.setStretchAllColumns(true);
        tableLayout.setOrientation(LinearLayout.VERTICAL);
        tableLayout.setHorizontalGravity(Gravity.CENTER);
        tableLayout.setVerticalGravity(Gravity.CENTER);

        // 5 matches the five values numberA to numberE that buildHiddenNumberRow can write into
        // cells.
        tableLayout.addView(buildHiddenNumberRow(5, playModels.get(questionIndex).getDrawableA()));

        return tableLayout;
    }

    /**
     * Build a row of number buttons, leaving the hidden position empty.
     *
     * @param cellCount  Number of buttons
     * @param colorIndex Index of the background color
     */
    private TableRow buildHiddenNumberRow(int cellCount, int colorIndex) {

        // Create a new row to be added.
        TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        // One params object is shared by all buttons. Weight 1 in each cell splits the row evenly.
        params.gravity = Gravity.CENTER;
        params.setMargins(2, 4, 2, 4);

        TableRow row = new TableRow(mContext);
        Button txt;

        for (int i = 0; i < cellCount; i++) {
            txt = new Button(mContext);
            txt.setLayoutParams(params);
            txt.setPadding(5, 5, 5, 5);
            txt.setSingleLine(true);
            txt.setTextColor(res.getColor(R.color.White));
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.font_answer));
            // colorIndex indexes the color array, so it must be below its length. randomColorIndex
            // produces such values.
            txt.setBackgroundColor(getBackgroundColors()[colorIndex]);

            // The hidden cell stays blank, and the others show numberA to numberE by column. A
            // column past index 4 would get no text.
            if (i == playModels.get(questionIndex).getPositionHide())
                txt.setText("");
            else {

                switch (i) {
                    case 0:
                        txt.setText(String.valueOf(playModels.get(questionIndex).getNumberA()));
                        break;

                    case 1:
                        txt.setText(String.valueOf(playModels.get(questionIndex).getNumberB()));
                        break;

                    case 2:
                        txt.setText(String.valueOf(playModels.get(questionIndex).getNumberC()));
                        break;
                    case 3:
                        txt.setText(String.valueOf(playModels.get(questionIndex).getNumberD()));
                        break;

                    case 4:
                        txt.setText(String.valueOf(playModels.get(questionIndex).getNumberE()));
                        break;

                }
            }
            row.addView(txt);
        }
        return row;
    }

    /**
     * Create question for type 2
     **/
    private List<PlayModel> createDataType2(int type) {
        List<PlayModel> questions = new ArrayList<>();
        // Word builders index array_numbers with the question numbers and the nearbyChoices values,
        // all of which stay within 0 to maxNumberOpera. The array needs an entry for each of them.
        String[] array = res.getStringArray(R.array.array_numbers);
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildWordChoice(i, type, maxNumberOpera, array));
        }
        return questions;
    }

    /**
     * Type 2: the question is the number word for a drawn number, and the answers are that numeral
     * and three more from nearbyChoices.
     */
    private PlayModel buildWordChoice(int i, int type, int maxNumberOpera, String[] array) {
        int number = Util.randInt(random, 0, maxNumberOpera);
        List<Integer> temp = nearbyChoices(number, maxNumberOpera);
        return new PlayModel(i + valueOne, type, array[number],
                String.valueOf(number),
                String.valueOf(temp.get(valueOne)),
                String.valueOf(temp.get(valueTwo)),
                String.valueOf(temp.get(3)),
                Util.randInt(random, 0, 3));
    }

    /**
     * Build the question text with the one-number font
     *
     * @return
     */
    private TextView buildLargeQuestionText() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        params.gravity = Gravity.CENTER;
        TextView tvTop = new TextView(mContext);
        tvTop.setLayoutParams(params);
        tvTop.setTypeface(null, Typeface.BOLD);
        tvTop.setGravity(Gravity.CENTER);
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        tvTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(
                R.dimen.font_text_one_number));
        tvTop.setText(playModels.get(questionIndex).getQuestion().toUpperCase());
        return tvTop;
    }

    // Build method for type 2
    private TextView buildTwoCharQuestionText() {
        // Same as buildLargeQuestionText but with the two-char font size, used for the number word
        // of type 2.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        params.gravity = Gravity.CENTER;
        TextView tvTop = new TextView(mContext);
        tvTop.setLayoutParams(params);
        tvTop.setTypeface(null, Typeface.BOLD);
        tvTop.setGravity(Gravity.CENTER);
        tvTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(
                R.dimen.font_text_two_char));
        tvTop.setText(playModels.get(questionIndex).getQuestion().toUpperCase());
        return tvTop;
    }

    /**
     * Used for types 10 and 11, whose question puts each operand and the operator on its own line.
     */
    private TextView buildTwoNumberQuestionText() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        params.gravity = Gravity.CENTER;
        TextView tvTop = new TextView(mContext);
        tvTop.setLayoutParams(params);
        tvTop.setTypeface(null, Typeface.BOLD);
        tvTop.setGravity(Gravity.CENTER);
        tvTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(
                R.dimen.font_text_twonumber_vertical));
        // Up to 50 lines with a scrolling movement method, so a tall stacked question can be
        // scrolled instead of being cut off.
        tvTop.setMaxLines(50);
        tvTop.setMovementMethod(new ScrollingMovementMethod());
        tvTop.setText(playModels.get(questionIndex).getQuestion().toUpperCase());
        return tvTop;
    }

    // Build method for types 16 and 17
    private TextView buildThreeNumberQuestionText() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        params.gravity = Gravity.CENTER;
        TextView tvTop = new TextView(mContext);
        tvTop.setLayoutParams(params);
        tvTop.setTypeface(null, Typeface.BOLD);
        tvTop.setGravity(Gravity.CENTER);
        tvTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(
                R.dimen.font_text_threenumber_vertical));
        tvTop.setMaxLines(50);
        tvTop.setMovementMethod(new ScrollingMovementMethod());
        DLog.d(TAG, "playModel=" + playModels + " - size=" + playModels.size());
        tvTop.setText(playModels.get(questionIndex).getQuestion().toUpperCase());

        return tvTop;
    }

    /**
     * Create question for type 3
     **/
    private List<PlayModel> createDataType3(int type) {
        List<PlayModel> questions = new ArrayList<>();
        String[] array = res.getStringArray(R.array.array_numbers);
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildWordChoiceShuffled(i, type, maxNumberOpera, array));
        }
        return questions;
    }

    /**
     * Type 3 reverses type 2: the question is the numeral and the four answers are number words
     * looked up in array_numbers.
     */
    private PlayModel buildWordChoiceShuffled(int i, int type, int maxNumberOpera, String[] array) {
        int number = Util.randInt(random, 0, maxNumberOpera);
        List<Integer> temp = nearbyChoices(number, maxNumberOpera);
        return new PlayModel(i + valueOne, type, String.valueOf(number),
                array[number],
                array[temp.get(valueOne)],
                array[temp.get(valueTwo)],
                array[temp.get(3)],
                Util.randInt(random, 0, 3));
    }

    /**
     * Create question for type 4
     **/
    private List<PlayModel> createDataType4(int type) {
        List<PlayModel> questions = new ArrayList<>();
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildSortedChoice(i, type, maxNumberOpera));
        }
        return questions;
    }

    /**
     * Type 4 picks a photo and a direction, then four sorted numbers on one side of numberA.
     * Ascending: numberA is drawn from 1 to max - 2 and the values span numberA to max, sorted up.
     * Descending: numberA is drawn from 2 to max - 1 and the values span 0 to numberA, sorted
     * down. Example with max 10, ascending: numberA 6 gives values between 6 and 10.
     */
    private PlayModel buildSortedChoice(int i, int type, int maxNumberOpera) {
        boolean isAsc = random.nextBoolean();
        int drawableA = randomPhotoIndex();
        if (isAsc) {
            int numberA = Util.randInt(random, 1, maxNumberOpera - 2);
            List<Integer> temp = Util.getRandom(numberA, maxNumberOpera, 4, numberA - 1);
            Collections.sort(temp);
            DLog.d(TAG, "temp=" + temp.get(0) + "-" + temp.get(1) + "-"
                    + temp.get(2) + "-" + temp.get(3));

            // isAsc and numberA go to the model. buildLessMoreLayout shows numberA photos and
            // takes its title from the model's isLess.
            return new PlayModel(i + valueOne, type, drawableA, isAsc,
                    numberA,
                    String.valueOf(temp.get(0)), String.valueOf(temp.get(1)),
                    String.valueOf(temp.get(2)), String.valueOf(temp.get(3)),
                    Util.randInt(random, 0, 3));
        } else {
            int numberA = Util.randInt(random, 2, maxNumberOpera - 1);
            List<Integer> temp = Util.getRandom(0, numberA, 4, numberA + 1);
            Collections.sort(temp, Collections.reverseOrder());
            DLog.d(TAG, "temp=" + temp.get(0) + "-" + temp.get(1) + "-"
                    + temp.get(2) + "-" + temp.get(3));
            return new PlayModel(i + valueOne, type, drawableA, isAsc,
                    numberA,
                    String.valueOf(temp.get(0)), String.valueOf(temp.get(1)),
                    String.valueOf(temp.get(2)), String.valueOf(temp.get(3)),
                    Util.randInt(random, 0, 3));
        }
    }

    /**
     * Create question for type 5
     **/
    private List<PlayModel> createDataType5(int type) {
        List<PlayModel> questions = new ArrayList<PlayModel>();
        String[] array = res.getStringArray(R.array.array_numbers);
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildSortedWordChoice(i, type, maxNumberOpera, array));
        }
        return questions;
    }

    /**
     * Type 5 repeats type 4 with number words as answers. Sorting happens on the numbers before
     * they become words, so the words keep numeric order.
     */
    private PlayModel buildSortedWordChoice(int i, int type, int maxNumberOpera, String[] array) {
        boolean isAsc = random.nextBoolean();
        int drawableA = randomPhotoIndex();
        if (isAsc) {
            int numberA = Util.randInt(random, 1, maxNumberOpera - 2);
            List<Integer> temp = Util.getRandom(numberA, maxNumberOpera, 4, numberA - 1);
            Collections.sort(temp);
            DLog.d(TAG, "temp=" + temp.get(0) + "-" + temp.get(1) + "-"
                    + temp.get(2) + "-" + temp.get(3));

            return new PlayModel(i + valueOne, type, drawableA, isAsc, numberA,
                    array[temp.get(0)], array[temp.get(1)], array[temp.get(2)],
                    array[temp.get(3)], Util.randInt(random, 0, 3));
        } else {
            int numberA = Util.randInt(random, 2, maxNumberOpera - 1);
            List<Integer> temp = Util.getRandom(0, numberA, 4, numberA + 1);
            Collections.sort(temp, Collections.reverseOrder());
            DLog.d(TAG, "temp=" + temp.get(0) + "-" + temp.get(1) + "-"
                    + temp.get(2) + "-" + temp.get(3));
            return new PlayModel(i + valueOne, type, drawableA, isAsc,
                    numberA, array[temp.get(0)], array[temp.get(1)],
                    array[temp.get(2)], array[temp.get(3)],
                    Util.randInt(random, 0, 3));
        }
    }

    /**
     * Build a "less than" / "more than" title followed by rows of photos.
     */
    private TableLayout buildLessMoreLayout() {

        // Create a new row to be added.
        TableLayout tableLayout = new TableLayout(mContext);
        tableLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tableLayout.setStretchAllColumns(true);
        tableLayout.setOrientation(LinearLayout.VERTICAL);
        tableLayout.setHorizontalGravity(Gravity.CENTER);
        tableLayout.setVerticalGravity(Gravity.CENTER);

        // As in buildPhotoCountLayout, numberA photos are laid out in rows.
        int photoIndex = playModels.get(questionIndex).getDrawableA();
        int count = playModels.get(questionIndex).getNumberA();
        int maxNumberByRow = Integer.parseInt(res.getString(R.string.a010_play_type_00_size));

        // isLess chooses between the less-than and more-than titles, which are added above the
        // photo rows.
        String title = playModels.get(questionIndex).isLess() ? res
                .getString(R.string.msg_less_than) : res
                .getString(R.string.msg_more_than);

        tableLayout.addView(buildTitleText(title));

        int size = count / maxNumberByRow;
        if (size > 0) {

            for (int i = 0; i < size; i++) {
                tableLayout.addView(buildPhotoRow(maxNumberByRow, maxNumberByRow, Constant.PHOTOS[photoIndex]));
            }

            int k = count - (size * maxNumberByRow);
            if (k > 0) {
                tableLayout.addView(buildPhotoRow(k, maxNumberByRow, Constant.PHOTOS[photoIndex]));
            }
        } else {
            tableLayout.addView(buildPhotoRow(count, maxNumberByRow, Constant.PHOTOS[photoIndex]));
        }

        return tableLayout;
    }

    /**
     * Build a title text view
     *
     * @param title
     * @return
     */
    private TextView buildTitleText(String title) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        TextView txtTitle = new TextView(mContext);
        txtTitle.setLayoutParams(params);
        // Layout gravity centers the view in its parent, while the text gravity aligns the lines
        // to the left inside it.
        txtTitle.setGravity(Gravity.LEFT);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(
                R.dimen.font_title_question));
        txtTitle.setText(title);
        return txtTitle;
    }

    /**
     * Build a title text view with the given photo as left icon
     *
     * @param title
     * @param photoIndex index into the photos
     * @return
     */
    private TextView buildTitleWithIcon(String title, int photoIndex) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;
        TextView txtTitle = new TextView(mContext);
        txtTitle.setLayoutParams(params);
        txtTitle.setGravity(Gravity.CENTER);
        int size = (int) res.getDimension(R.dimen.size_icon);
        // photoIndex must be below Constant.PHOTOS.length.
        Drawable drawable = res.getDrawable(Constant.PHOTOS[photoIndex]);

        // setCompoundDrawables draws with the drawable's current bounds, so they are set to the
        // icon size first. With zero bounds the icon would not show.
        drawable.setBounds(0, 0, size, size);

        txtTitle.setCompoundDrawables(drawable, null, null, null);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(
                R.dimen.font_title_question));
        txtTitle.setText(title.toUpperCase());
        return txtTitle;
    }

    /**
     * Create question for type 6
     **/
    private List<PlayModel> createDataType6(int type) {
        List<PlayModel> questions = new ArrayList<>();
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildAdditionChoice(i, type, maxNumberOpera));
        }
        return questions;
    }

    private PlayModel buildAdditionChoice(int i, int type, int maxNumberOpera) {
        // Example with max 10: numberA 7 leaves 3, so numberB is drawn from 0 to 3 and the sum
        // stays at most 10. numberA 10 leaves 0, which skips the draw and sets numberB to 0.
        int numberA = Util.randInt(random, 0, maxNumberOpera);
        int minus_A = maxNumberOpera - numberA;
        int numberB = (minus_A > 0) ? Util.randInt(random, 0, minus_A)
                : 0;

        // If both operands are 0, numberA is drawn again from 1, so this builder never produces 0
        // + 0.
        if (numberA == 0 && numberB == 0)
            numberA = Util.randInt(random, valueOne, maxNumberOpera);

        List<Integer> temp = nearbyChoices(numberA + numberB,
                maxNumberOpera);

        // The model gets both operands, a photo index and the text a + b. buildPlusSignLayout
        // shows numberA and numberB photos in its two columns.
        return new PlayModel(i + valueOne, type, numberA, numberB,
                randomPhotoIndex(), numberA + " + " + numberB,
                String.valueOf(temp.get(0)), String.valueOf(temp.get(1)),
                String.valueOf(temp.get(valueTwo)),
                String.valueOf(temp.get(3)), Util.randInt(random, 0, 3));
    }

    /**
     * Create question for type 8
     **/
    private List<PlayModel> createDataType8(int type) {
        List<PlayModel> questions = new ArrayList<>();
        String[] array = res.getStringArray(R.array.array_numbers);
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildAdditionWordChoice(i, type, maxNumberOpera, array));
        }
        return questions;
    }

    private PlayModel buildAdditionWordChoice(int i, int type, int maxNumberOpera, String[] array) {
        int numberA = Util.randInt(random, 0, maxNumberOpera);
        int minus_A = maxNumberOpera - numberA;
        int numberB = (minus_A > 0) ? Util.randInt(random, 0, minus_A)
                : 0;

        if (numberA == 0 && numberB == 0)
            numberA = Util.randInt(random, valueOne, maxNumberOpera);

        // The sum is at most maxNumberOpera and nearbyChoices clamps to it, so every array_numbers
        // index stays in range.
        List<Integer> temp = nearbyChoices(numberA + numberB,
                maxNumberOpera);

        return new PlayModel(i + valueOne, type, numberA, numberB,
                randomPhotoIndex(), array[numberA] + " + " + array[numberB],
                array[temp.get(0)],
                array[temp.get(valueOne)],
                array[temp.get(valueTwo)],
                array[temp.get(3)],
                Util.randInt(random, 0, 3));
    }

    /**
     * Create question for type 7
     **/
    private List<PlayModel> createDataType7(int type) {
        List<PlayModel> questions = new ArrayList<>();
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildSubtractionChoice(i, type, maxNumberOpera));
        }
        return questions;
    }

    private PlayModel buildSubtractionChoice(int i, int type, int maxNumberOpera) {
        // numberA comes from the upper half, max / 2 to max, and numberB from 0 to numberA, so the
        // difference is never negative. Example with max 10: numberA 8 and numberB 3 give 5, and
        // nearbyChoices uses the window 1 to 9.
        int numberA = Util.randInt(random, maxNumberOpera / valueTwo,
                maxNumberOpera);
        int numberB = Util.randInt(random, 0, numberA);

        List<Integer> temp = nearbyChoices(numberA - numberB, maxNumberOpera);

        return new PlayModel(i + valueOne, type, numberA, numberB,
                randomPhotoIndex(), numberA + " - " + numberB,
                String.valueOf(temp.get(0)), String.valueOf(temp.get(valueOne)),
                String.valueOf(temp.get(valueTwo)),
                String.valueOf(temp.get(3)),
                Util.randInt(random, 0, 3));
    }

    /**
     * Create question for type 9
     **/
    private List<PlayModel> createDataType9(int type) {
        List<PlayModel> questions = new ArrayList<>();
        String[] array = res.getStringArray(R.array.array_numbers);
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildSubtractionWordChoice(i, type, maxNumberOpera, array));
        }
        return questions;
    }

    /**
     * Type 9 repeats type 7 with number words. The difference and the nearby choices stay within 0
     * to max, so every array index is in range.
     */
    private PlayModel buildSubtractionWordChoice(int i, int type, int maxNumberOpera, String[] array) {
        int numberA = Util.randInt(random, maxNumberOpera / valueTwo,
                maxNumberOpera);
        int numberB = Util.randInt(random, 0, numberA);

        List<Integer> temp = nearbyChoices(numberA - numberB, maxNumberOpera);

        return new PlayModel(i + valueOne, type, numberA, numberB,
                randomPhotoIndex(), array[numberA] + " - " + array[numberB],
                array[temp.get(0)], array[temp.get(valueOne)],
                array[temp.get(valueTwo)], array[temp.get(3)],
                Util.randInt(random, 0, 3));
    }

    /**
     * Two photo groups joined by the given operator
     **/
    private LinearLayout buildPlusSignLayout(String symbol) {
        // Left photo column, operator text and right photo column, laid out side by side in one
        // horizontal row.
        LinearLayout linearLayout = new LinearLayout(this);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        int numberA = playModels.get(questionIndex).getNumberA();
        int numberB = playModels.get(questionIndex).getNumberB();
        DLog.d(TAG, "numberA=" + numberA + " - numberB=" + numberB);

        linearLayout.addView(buildStackedPhotoColumn(numberA));
        linearLayout.addView(buildOperatorText(symbol));
        linearLayout.addView(buildStackedPhotoColumn(numberB));

        return linearLayout;
    }

    /**
     * Build a column layout with photo, four per row
     *
     * @param count
     * @return
     */
    private TableLayout buildStackedPhotoColumn(int count) {
        TableLayout tableLayout = new TableLayout(mContext);
        tableLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
        tableLayout.setStretchAllColumns(true);
        tableLayout.setOrientation(LinearLayout.VERTICAL);
        tableLayout.setHorizontalGravity(Gravity.CENTER);
        tableLayout.setVerticalGravity(Gravity.CENTER);

        int photoIndex = playModels.get(questionIndex).getDrawableA();

        // Example: count 6 gives one full row of 4 and a row with 2 of 4 cells visible. Count 3
        // gives one row with 3 of 4 visible. Weight 1 on the table lets the columns share the
        // width.
        int size = count / valueFour;
        if (size > 0) {

            for (int i = 0; i < size; i++) {
                tableLayout.addView(buildPhotoRow(valueFour, valueFour, Constant.PHOTOS[photoIndex]));
            }

            int k = count - (size * valueFour);
            if (k > 0) {
                tableLayout.addView(buildPhotoRow(k, valueFour, Constant.PHOTOS[photoIndex]));
            }
        } else {
            tableLayout.addView(buildPhotoRow(count, valueFour, Constant.PHOTOS[photoIndex]));
        }

        return tableLayout;
    }

    /**
     * Three photo groups joined by the given operator
     **/
    private LinearLayout buildThreeTermLayout(String symbol) {
        // Used for types 12 to 15: three photo columns with the operator repeated between them.
        LinearLayout linearLayout = new LinearLayout(this);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        int numberA = playModels.get(questionIndex).getNumberA();
        int numberB = playModels.get(questionIndex).getNumberB();
        int numberC = playModels.get(questionIndex).getNumberC();
        DLog.d(TAG, "numberA=" + numberA + " - numberB=" + numberB + " - numberC=" + numberC);

        linearLayout.addView(buildStackedPhotoColumnThree(numberA));
        linearLayout.addView(buildOperatorText(symbol));
        linearLayout.addView(buildStackedPhotoColumnThree(numberB));
        linearLayout.addView(buildOperatorText(symbol));
        linearLayout.addView(buildStackedPhotoColumnThree(numberC));

        return linearLayout;
    }

    /**
     * Build a column layout with photo, three per row
     *
     * @param count
     * @return
     */
    private TableLayout buildStackedPhotoColumnThree(int count) {
        TableLayout tableLayout = new TableLayout(mContext);
        tableLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
        tableLayout.setStretchAllColumns(true);
        tableLayout.setOrientation(LinearLayout.VERTICAL);
        tableLayout.setHorizontalGravity(Gravity.CENTER);
        tableLayout.setVerticalGravity(Gravity.CENTER);
        tableLayout.setGravity(Gravity.CENTER);

        int photoIndex = playModels.get(questionIndex).getDrawableA();

        // Three per row keeps each of the three columns narrow. Count 7 gives two full rows and a
        // row with 1 of 3 visible.
        int size = count / 3;
        if (size > 0) {

            for (int i = 0; i < size; i++) {
                tableLayout.addView(buildPhotoRow(3, 3, Constant.PHOTOS[photoIndex]));
            }

            int k = count - (size * 3);
            if (k > 0) {
                tableLayout.addView(buildPhotoRow(k, 3, Constant.PHOTOS[photoIndex]));
            }
        } else {
            tableLayout.addView(buildPhotoRow(count, 3, Constant.PHOTOS[photoIndex]));
        }

        return tableLayout;
    }

    /**
     * Build a row of cellCount photo cells, of which the first visibleCount are visible.
     *
     * @param visibleCount Number of visible photos
     * @param cellCount    Number of cells
     * @param photoRes     Drawable resource of the photo
     */
    private TableRow buildPhotoRow(int visibleCount, int cellCount, int photoRes) {

        // Create a new row to be added.
        TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        params.gravity = Gravity.CENTER;
        TableRow row = new TableRow(mContext);
        ImageView img;

        // Cells past visibleCount are INVISIBLE rather than GONE, so they keep their space and a
        // short row lines up with the full rows above it.
        for (int i = 0; i < cellCount; i++) {

            img = new ImageView(mContext);
            img.setLayoutParams(params);
            img.setAdjustViewBounds(true);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageResource(photoRes);
            img.setVisibility(i < visibleCount ? View.VISIBLE : View.INVISIBLE);
            row.addView(img);
        }
        return row;
    }

    /**
     * Build the operator text shown between photo groups
     *
     * @param title
     * @return
     */
    private TextView buildOperatorText(String title) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        TextView txtTitle = new TextView(mContext);
        txtTitle.setLayoutParams(params);

        // The operator uses the answer font size, the same size as the number buttons.
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(
                R.dimen.font_answer));
        txtTitle.setText(title.toUpperCase());
        return txtTitle;
    }

    /**
     * Create question for type 10
     **/
    private List<PlayModel> createDataType10(int type) {
        List<PlayModel> questions = new ArrayList<>();
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildAdditionStacked(i, type, maxNumberOpera));
        }
        return questions;
    }

    /**
     * Type 10 uses the same operand rule as type 6 but does not redraw a 0 + 0 question. The text
     * puts each operand and the sign on its own line for buildTwoNumberQuestionText.
     */
    private PlayModel buildAdditionStacked(int i, int type, int maxNumberOpera) {
        int numberA = Util.randInt(random, 0, maxNumberOpera);
        int minus_A = maxNumberOpera - numberA;
        int numberB = (minus_A > 0) ? Util.randInt(random, 0, minus_A)
                : 0;
        List<Integer> temp = nearbyChoices(numberA + numberB,
                maxNumberOpera);

        return new PlayModel(i + valueOne, type, numberA + "\n+\n"
                + numberB, String.valueOf(temp.get(0)),
                String.valueOf(temp.get(valueOne)),
                String.valueOf(temp.get(valueTwo)),
                String.valueOf(temp.get(3)), Util.randInt(random, 0, 3));
    }

    /**
     * Create question for type 11
     **/
    private List<PlayModel> createDataType11(int type) {
        List<PlayModel> questions = new ArrayList<PlayModel>();
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildSubtractionStacked(i, type, maxNumberOpera));
        }
        return questions;
    }

    /**
     * Type 11 draws its operands as in type 7 and writes them on separate lines.
     */
    private PlayModel buildSubtractionStacked(int i, int type, int maxNumberOpera) {
        int numberA = Util.randInt(random, maxNumberOpera / valueTwo,
                maxNumberOpera);
        int numberB = Util.randInt(random, 0, numberA);

        List<Integer> temp = nearbyChoices(numberA - numberB, maxNumberOpera);

        return new PlayModel(i + valueOne, type, numberA + "\n-\n"
                + numberB, String.valueOf(temp.get(0)),
                String.valueOf(temp.get(valueOne)),
                String.valueOf(temp.get(valueTwo)),
                String.valueOf(temp.get(3)), Util.randInt(random, 0, 3));
    }

    /**
     * Create question for type 12
     **/
    private List<PlayModel> createDataType12(int type) {
        List<PlayModel> questions = new ArrayList<PlayModel>();
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildThreeAddendChoice(i, type, maxNumberOpera));
        }
        return questions;
    }

    private PlayModel buildThreeAddendChoice(int i, int type, int maxNumberOpera) {
        // Each addend is drawn from what the earlier ones left below max, so the sum never exceeds
        // it. Example with max 10: numberA 4 leaves 6, numberB 2 leaves 4, numberC is drawn from 0
        // to 4, and the sum is at most 10.
        int numberA = Util.randInt(random, 0, maxNumberOpera);
        int minus_A = maxNumberOpera - numberA;
        int numberB = (minus_A > 0) ? Util.randInt(random, 0, minus_A)
                : 0;
        int minus_B = minus_A - numberB;
        int numberC = (minus_B > 0) ? Util.randInt(random, 0, minus_B)
                : 0;

        List<Integer> temp = nearbyChoices(numberA + numberB + numberC,
                maxNumberOpera);

        // The three operands go to the model for buildThreeTermLayout, together with the photo
        // index and the question text.
        return new PlayModel(i + valueOne, type, numberA, numberB, numberC,
                randomPhotoIndex(), numberA + " + " + numberB + " + "
                + numberC, String.valueOf(temp.get(0)),
                String.valueOf(temp.get(valueOne)),
                String.valueOf(temp.get(valueTwo)),
                String.valueOf(temp.get(3)),
                Util.randInt(random, 0, 3));
    }

    /**
     * Create question for type 13
     **/
    private List<PlayModel> createDataType13(int type) {
        DLog.d(TAG, "createDataType13");
        List<PlayModel> questions = new ArrayList<>();
        String[] array = res.getStringArray(R.array.array_numbers);
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildThreeAddendWordChoice(i, type, maxNumberOpera, array));
        }
        return questions;
    }

    private PlayModel buildThreeAddendWordChoice(int i, int type, int maxNumberOpera, String[] array) {
        // Type 13 repeats type 12 with number words in both the question and the answers.
        int numberA = Util.randInt(random, 0, maxNumberOpera);
        int minus_A = maxNumberOpera - numberA;
        int numberB = (minus_A > 0) ? Util.randInt(random, 0, minus_A)
                : 0;
        int minus_B = minus_A - numberB;
        int numberC = (minus_B > 0) ? Util.randInt(random, 0, minus_B)
                : 0;

        List<Integer> temp = nearbyChoices(numberA + numberB + numberC,
                maxNumberOpera);

        return new PlayModel(i + valueOne, type, numberA, numberB, numberC,
                randomPhotoIndex(), array[numberA] + " + " + array[numberB] + " + "
                + array[numberC], array[temp.get(0)],
                array[temp.get(valueOne)], array[temp.get(valueTwo)],
                array[temp.get(3)],
                Util.randInt(random, 0, 3));
    }

    /**
     * Create question for type 14
     **/
    private List<PlayModel> createDataType14(int type) {
        DLog.d(TAG, "createDataType14");
        List<PlayModel> questions = new ArrayList<>();
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        DLog.d(TAG, "maxNumberOpera=" + maxNumberOpera);
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildThreeSubtrahendChoice(i, type, maxNumberOpera));
        }
        return questions;
    }

    private PlayModel buildThreeSubtrahendChoice(int i, int type, int maxNumberOpera) {
        // numberA comes from max / 2 to max, and numberB and numberC share what remains of max
        // after numberA. Example with max 10: numberA 7 leaves 3, so numberB plus numberC is at
        // most 3 and the result is at least 4.
        int numberA = Util.randInt(random, maxNumberOpera / valueTwo,
                maxNumberOpera);
        int minus_A = maxNumberOpera - numberA;
        int numberB = (minus_A > 0) ? Util.randInt(random, 0, minus_A)
                : 0;
        int minus_B = minus_A - numberB;
        int numberC = (minus_B > 0) ? Util.randInt(random, 0, minus_B)
                : 0;

        List<Integer> temp = nearbyChoices(numberA - numberB - numberC,
                maxNumberOpera);

        return new PlayModel(i + valueOne, type, numberA, numberB, numberC,
                randomPhotoIndex(), numberA + " - " + numberB + " - "
                + numberC, String.valueOf(temp.get(0)),
                String.valueOf(temp.get(valueOne)),
                String.valueOf(temp.get(valueTwo)),
                String.valueOf(temp.get(3)),
                Util.randInt(random, 0, 3));
    }

    /**
     * Create question for type 15
     **/
    private List<PlayModel> createDataType15(int type) {
        DLog.d(TAG, "createDataType15");
        List<PlayModel> questions = new ArrayList<>();
        String[] array = res.getStringArray(R.array.array_numbers);
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildThreeSubtrahendWordChoice(i, type, maxNumberOpera, array));
        }
        return questions;
    }

    /**
     * Type 15 repeats type 14 with number words in the question and the answers.
     */
    private PlayModel buildThreeSubtrahendWordChoice(int i, int type, int maxNumberOpera, String[] array) {
        int numberA = Util.randInt(random, maxNumberOpera / valueTwo,
                maxNumberOpera);
        int minus_A = maxNumberOpera - numberA;
        int numberB = (minus_A > 0) ? Util.randInt(random, 0, minus_A)
                : 0;
        int minus_B = minus_A - numberB;
        int numberC = (minus_B > 0) ? Util.randInt(random, 0, minus_B)
                : 0;

        List<Integer> temp = nearbyChoices(numberA - numberB - numberC,
                maxNumberOpera);

        return new PlayModel(i + valueOne, type, numberA, numberB, numberC,
                randomPhotoIndex(), array[numberA] + " - " + array[numberB] + " - "
                + array[numberC], array[temp.get(0)],
                array[temp.get(valueOne)], array[temp.get(valueTwo)],
                array[temp.get(3)],
                Util.randInt(random, 0, 3));
    }

    /**
     * Create question for type 16
     **/
    private List<PlayModel> createDataType16(int type) {
        DLog.d(TAG, "createDataType16");
        List<PlayModel> questions = new ArrayList<>();
        // Unlike the other generators, this one catches its own exceptions. It returns the models
        // built so far, so createQuestions receives a list rather than null.
        try {
            int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
            for (int i = 0; i < questionCount; i++) {
                questions.add(buildThreeAddendStacked(i, type, maxNumberOpera));
            }
        } catch (Exception e) {
            DLog.e(TAG, e.getMessage());
        }
        return questions;
    }

    /**
     * Type 16 draws its operands as in type 12 and writes them one per line, with the sign between
     * them, for buildThreeNumberQuestionText.
     */
    private PlayModel buildThreeAddendStacked(int i, int type, int maxNumberOpera) {
        int numberA = Util.randInt(random, 0, maxNumberOpera);
        int minus_A = maxNumberOpera - numberA;
        int numberB = (minus_A > 0) ? Util.randInt(random, 0, minus_A)
                : 0;
        int minus_B = minus_A - numberB;
        int numberC = (minus_B > 0) ? Util.randInt(random, 0, minus_B)
                : 0;

        List<Integer> temp = nearbyChoices(numberA + numberB + numberC,
                maxNumberOpera);

        return new PlayModel(i + valueOne, type, numberA + "\n+\n"
                + numberB + "\n+\n" + numberC,
                String.valueOf(temp.get(0)), String.valueOf(temp.get(valueOne)),
                String.valueOf(temp.get(valueTwo)),
                String.valueOf(temp.get(3)),
                Util.randInt(random, 0, 3));
    }

    /**
     * Create question for type 17
     **/
    private List<PlayModel> createDataType17(int type) {
        DLog.d(TAG, "createDataType17() start");
        List<PlayModel> questions = new ArrayList<>();
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildThreeSubtrahendStacked(i, type, maxNumberOpera));
        }
        DLog.d(TAG, "createDataType17() end - size=" + questions.size());
        return questions;
    }

    /**
     * Type 17 draws its operands as in type 14 and writes them one per line.
     */
    private PlayModel buildThreeSubtrahendStacked(int i, int type, int maxNumberOpera) {
        int numberA = Util.randInt(random, maxNumberOpera / valueTwo,
                maxNumberOpera);
        int minus_A = maxNumberOpera - numberA;
        int numberB = (minus_A > 0) ? Util.randInt(random, 0, minus_A)
                : 0;
        int minus_B = minus_A - numberB;
        int numberC = (minus_B > 0) ? Util.randInt(random, 0, minus_B)
                : 0;

        List<Integer> temp = nearbyChoices(numberA - numberB - numberC,
                maxNumberOpera);

        return new PlayModel(i + valueOne, type, numberA + "\n-\n"
                + numberB + "\n-\n" + numberC,
                String.valueOf(temp.get(0)), String.valueOf(temp.get(valueOne)),
                String.valueOf(temp.get(valueTwo)),
                String.valueOf(temp.get(3)),
                Util.randInt(random, 0, 3));
    }

    /**
     * Create question for type 18
     **/
    private List<PlayModel> createDataType18(int type) {
        List<PlayModel> questions = new ArrayList<PlayModel>();
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];

        for (int i = 0; i < questionCount; i++) {
            questions.add(buildCompareChoice(i, type, maxNumberOpera));
        }

        return questions;
    }

    private PlayModel buildCompareChoice(int i, int type, int maxNumberOpera) {
        // Type 18 passes five numbers from Util.getIntRandom to the model first, in the order
        // drawn, for the row of buttons. Only then is the list sorted for the answers, so the row
        // is shown unsorted.
        boolean isLess = random.nextBoolean();

        if (isLess) {

            // Five values from Util.getIntRandom. isLess selects ascending answers; otherwise they
            // are descending.
            List<Integer> temp = Util.getIntRandom(maxNumberOpera, 5);
            PlayModel item = new PlayModel(i + valueOne, type, isLess,
                    randomColorIndex(), temp.get(0), temp.get(valueOne),
                    temp.get(valueTwo), temp.get(3),
                    temp.get(valueFour));

            // Sorted up, the first answer is the smallest. Example: drawn 7, 2, 9, 4 and 5 give
            // answers 2, 4, 5 and 7, and the 9 is not offered.
            Collections.sort(temp);

            item.setResult(String.valueOf(temp.get(0)),
                    String.valueOf(temp.get(valueOne)),
                    String.valueOf(temp.get(valueTwo)),
                    String.valueOf(temp.get(3)),
                    Util.randInt(random, 0, 3));

            DLog.d(TAG, item.toString());

            return item;
        }

        // The descending branch: drawn 7, 2, 9, 4 and 5 become answers 9, 7, 5 and 4, and the 2 is
        // left out.
        List<Integer> temp = Util.getIntRandom(maxNumberOpera, 5);
        PlayModel item = new PlayModel(i + valueOne, type, isLess,
                randomColorIndex(), temp.get(0), temp.get(valueOne),
                temp.get(valueTwo), temp.get(3),
                temp.get(valueFour));

        Collections.sort(temp, Collections.reverseOrder());

        item.setResult(String.valueOf(temp.get(0)),
                String.valueOf(temp.get(valueOne)),
                String.valueOf(temp.get(valueTwo)),
                String.valueOf(temp.get(3)),
                Util.randInt(random, 0, 3));

        DLog.d(TAG, item.toString());

        return item;
    }

    /**
     * Title asking for the smallest or greatest number, above a row of number buttons
     **/
    private TableLayout buildSmallestGreatestLayout() {

        // Create a new row to be added.
        TableLayout tableLayout = new TableLayout(mContext);
        tableLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tableLayout.setStretchAllColumns(true);
        tableLayout.setOrientation(LinearLayout.VERTICAL);
        tableLayout.setHorizontalGravity(Gravity.CENTER);
        tableLayout.setVerticalGravity(Gravity.CENTER);

        // isLess picks the smallest-number or greatest-number title, shown above the five-button
        // row from buildHiddenNumberRow.
        String title = playModels.get(questionIndex).isLess() ? res
                .getString(R.string.msg_smallest_number) : res
                .getString(R.string.msg_greatest_number);

        tableLayout.addView(buildTitleText(title));

        tableLayout.addView(buildHiddenNumberRow(5, playModels.get(questionIndex).getDrawableA()));

        return tableLayout;
    }

    /**
     * Create question for types 19 and 20
     **/
    private List<PlayModel> createDataType19And20(int type) {
        List<PlayModel> questions = new ArrayList<PlayModel>();

        // Type 19 takes its four answer strings from array_type_25 and type 20 from array_type_26.
        // Each array needs at least four entries.
        String[] array = type == 19 ? res
                .getStringArray(R.array.array_type_25) : res
                .getStringArray(R.array.array_type_26);

        for (int i = 0; i < questionCount; i++) {
            questions.add(buildTypeArrayChoice(i, type, array));
        }
        return questions;
    }

    private PlayModel buildTypeArrayChoice(int i, int type, String[] array) {
        // Three photo indices come from Util.getIntRandom, bounded by the PHOTOS length, and the
        // first is passed twice. The layouts take the title icon from drawableA and the three
        // photos from numberB to numberD. The answers are array entries 0 to 3 in that order.
        List<Integer> temp = Util.getIntRandom(Constant.PHOTOS.length,
                3);

        return new PlayModel(i + valueOne, type, temp.get(0),
                temp.get(0), temp.get(valueOne), temp.get(valueTwo),
                Util.randInt(random, 0, valueTwo),
                array[0], array[valueOne], array[valueTwo],
                array[3],
                Util.randInt(random, 0, 3));
    }

    /**
     * Title with icon above three photos in a row
     */
    private LinearLayout buildRandomQuestionLayout() {

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        params.gravity = Gravity.CENTER;

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setHorizontalGravity(Gravity.CENTER);
        linearLayout.setVerticalGravity(Gravity.CENTER);
        linearLayout.setPadding(0, 60, 0, 60);

        linearLayout.addView(buildTitleWithIcon(res.getString(R.string.msg_position_photo),
                playModels.get(questionIndex).getDrawableA()));

        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(params);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setHorizontalGravity(Gravity.CENTER);
        ll.setVerticalGravity(Gravity.CENTER);

        // Captions are empty here. Only types 21 and 22 label their photos with letters.
        ll.addView(buildPhotoAnswerCell("", Constant.PHOTOS[playModels.get(questionIndex).getNumberB()]));
        ll.addView(buildPhotoAnswerCell("", Constant.PHOTOS[playModels.get(questionIndex).getNumberC()]));
        ll.addView(buildPhotoAnswerCell("", Constant.PHOTOS[playModels.get(questionIndex).getNumberD()]));

        linearLayout.addView(ll);

        return linearLayout;
    }

    /**
     * Photo with a caption below
     */
    private LinearLayout buildPhotoAnswerCell(String data, int photo) {

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        params.gravity = Gravity.CENTER;

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setHorizontalGravity(Gravity.CENTER);
        linearLayout.setVerticalGravity(Gravity.CENTER);
        linearLayout.setPadding(5, 5, 5, 5);

        // Photo above caption in a vertical cell with weight 1, so the cells in a row share the
        // width.
        linearLayout.addView(buildImageView(photo));
        linearLayout.addView(buildTitleText(data));

        return linearLayout;
    }

    /**
     * Build view of photo
     *
     * @param photoRes drawable resource of the photo
     * @return
     */
    private ImageView buildImageView(int photoRes) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(photoRes);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return imageView;
    }

    /**
     * Title with icon above three photos stacked vertically
     */
    private LinearLayout buildPhotoChoiceColumnLayout() {

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        params.gravity = Gravity.CENTER;

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setHorizontalGravity(Gravity.CENTER);
        linearLayout.setVerticalGravity(Gravity.CENTER);
        linearLayout.setPadding(0, 60, 0, 60);

        linearLayout.addView(buildTitleWithIcon(res.getString(R.string.msg_position_photo),
                playModels.get(questionIndex).getDrawableA()));

        // Same content as buildRandomQuestionLayout, but the three photos are stacked vertically
        // through buildPhotoAnswerRow.
        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(params);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setHorizontalGravity(Gravity.CENTER);
        ll.setVerticalGravity(Gravity.CENTER);

        ll.addView(buildPhotoAnswerRow("", Constant.PHOTOS[playModels.get(questionIndex).getNumberB()]));
        ll.addView(buildPhotoAnswerRow("", Constant.PHOTOS[playModels.get(questionIndex).getNumberC()]));
        ll.addView(buildPhotoAnswerRow("", Constant.PHOTOS[playModels.get(questionIndex).getNumberD()]));

        linearLayout.addView(ll);

        return linearLayout;
    }

    /**
     * Caption followed by a photo in a row
     */
    private LinearLayout buildPhotoAnswerRow(String data, int photo) {

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        params.gravity = Gravity.CENTER;

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setHorizontalGravity(Gravity.CENTER);
        linearLayout.setVerticalGravity(Gravity.CENTER);
        linearLayout.setPadding(5, 5, 5, 5);

        // The caption sits left of the photo, the horizontal counterpart of buildPhotoAnswerCell.
        linearLayout.addView(buildTitleText(data));
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(photo);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        linearLayout.addView(imageView);

        return linearLayout;
    }

    /**
     * Create question for type 21
     **/
    private List<PlayModel> createDataType21(int type) {
        List<PlayModel> questions = new ArrayList<PlayModel>();
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildRandomPhotoChoice(i, type));
        }
        return questions;
    }

    private PlayModel buildRandomPhotoChoice(int i, int type) {
        // Four photo indices come from Util.getIntRandom, bounded by PHOTOS.length, and this
        // PlayModel constructor also takes the context. buildPhotoLikeLayout shows numberE as the
        // main photo and numberA to numberD as choices A to D.
        List<Integer> temp = Util.getIntRandom(Constant.PHOTOS.length,
                4);

        return new PlayModel(mContext, i + valueOne, type, temp.get(0),
                temp.get(valueOne), temp.get(valueTwo), temp.get(3),
                Util.randInt(random, 0, 3));
    }

    /**
     * Photo and title above four captioned photo choices
     */
    private LinearLayout buildPhotoLikeLayout() {

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        params.gravity = Gravity.CENTER;

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setHorizontalGravity(Gravity.CENTER);
        linearLayout.setVerticalGravity(Gravity.CENTER);
        linearLayout.setPadding(0, 60, 0, 60);

        // numberE and numberA to numberD all index Constant.PHOTOS, so they must be below its
        // length.
        linearLayout.addView(buildImageView(Constant.PHOTOS[playModels.get(questionIndex).getNumberE()]));
        linearLayout.addView(buildTitleText(res.getString(R.string.msg_photo_like)));

        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(params);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setHorizontalGravity(Gravity.CENTER);
        ll.setVerticalGravity(Gravity.CENTER);

        ll.addView(buildPhotoAnswerCell(res.getString(R.string.msg_a), Constant.PHOTOS[playModels.get(questionIndex).getNumberA()]));
        ll.addView(buildPhotoAnswerCell(res.getString(R.string.msg_b), Constant.PHOTOS[playModels.get(questionIndex).getNumberB()]));
        ll.addView(buildPhotoAnswerCell(res.getString(R.string.msg_c), Constant.PHOTOS[playModels.get(questionIndex).getNumberC()]));
        ll.addView(buildPhotoAnswerCell(res.getString(R.string.msg_d), Constant.PHOTOS[playModels.get(questionIndex).getNumberD()]));

        linearLayout.addView(ll);

        return linearLayout;
    }

    /**
     * Create question for type 22
     **/
    private List<PlayModel> createDataType22(int type) {
        List<PlayModel> questions = new ArrayList<PlayModel>();
        // array_geometry_shape is indexed with the same values as PHOTO_GEOMETRY_SHAPE, so it
        // needs an entry for each shape photo.
        String[] array = res.getStringArray(R.array.array_geometry_shape);
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildShapeChoice(i, type, array));
        }
        return questions;
    }

    private PlayModel buildShapeChoice(int i, int type, String[] array) {
        List<Integer> temp = Util.getIntRandom(Constant.PHOTO_GEOMETRY_SHAPE.length,
                4);

        // The question is the shape name for the first drawn index. All four indices also go to
        // the model for the shape photos.
        return new PlayModel(mContext, i + valueOne, type, array[temp.get(0)],
                temp.get(0), temp.get(valueOne), temp.get(valueTwo),
                temp.get(3),
                Util.randInt(random, 0, 3));
    }

    /**
     * Question title above four captioned shape choices
     */
    private LinearLayout buildShapeLayout() {

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        params.gravity = Gravity.CENTER;

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setHorizontalGravity(Gravity.CENTER);
        linearLayout.setVerticalGravity(Gravity.CENTER);
        linearLayout.setPadding(0, 60, 0, 60);

        // The question text is the title. The four cells show PHOTO_GEOMETRY_SHAPE, not PHOTOS,
        // indexed by numberA to numberD.
        linearLayout.addView(buildTitleText(playModels.get(questionIndex).getQuestion()));

        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(params);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setHorizontalGravity(Gravity.CENTER);
        ll.setVerticalGravity(Gravity.CENTER);

        ll.addView(buildPhotoAnswerCell(res.getString(R.string.msg_a), Constant.PHOTO_GEOMETRY_SHAPE[playModels.get(questionIndex).getNumberA()]));
        ll.addView(buildPhotoAnswerCell(res.getString(R.string.msg_b), Constant.PHOTO_GEOMETRY_SHAPE[playModels.get(questionIndex).getNumberB()]));
        ll.addView(buildPhotoAnswerCell(res.getString(R.string.msg_c), Constant.PHOTO_GEOMETRY_SHAPE[playModels.get(questionIndex).getNumberC()]));
        ll.addView(buildPhotoAnswerCell(res.getString(R.string.msg_d), Constant.PHOTO_GEOMETRY_SHAPE[playModels.get(questionIndex).getNumberD()]));

        linearLayout.addView(ll);

        return linearLayout;
    }

    /**
     * Create question for type 23
     **/
    private List<PlayModel> createDataType23(int type) {
        List<PlayModel> questions = new ArrayList<PlayModel>();
        // For clocks, maxNumberOpera is not an operand limit. It selects the time pattern in
        // buildClockChoice.
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildClockChoice(i, type, maxNumberOpera));
        }
        return questions;
    }

    private PlayModel buildClockChoice(int i, int type, int maxNumberOpera) {
        int[] arr;
        // 1 is on the hour, 2 half past, 3 quarter hours and 4 five-minute steps. Any other value
        // picks a random pattern for each question.
        switch (maxNumberOpera) {
            case valueOne:
                arr = buildTimeOnTheHour();
                break;

            case valueTwo:
                arr = buildTimeHalfPastHour();
                break;

            case 3:
                arr = buildTimeQuarterHour();
                break;

            case valueFour:
                arr = buildTimeFiveMinuteSteps();
                break;

            default:
                arr = buildRandomTime();
                break;
        }

        // The clock is set from the first pair, arr[0] and arr[1]. The four answers are the pairs
        // formatted with two digits each, so hour 9 and minute 5 become 09:05.
        return new PlayModel(i + valueOne, type, arr[0], arr[valueOne],
                String.format("%02d", arr[0]) + ":"
                        + String.format("%02d", arr[valueOne]),
                String.format("%02d", arr[valueTwo]) + ":"
                        + String.format("%02d", arr[3]),
                String.format("%02d", arr[valueFour]) + ":"
                        + String.format("%02d", arr[valueFive]),
                String.format("%02d", arr[6]) + ":"
                        + String.format("%02d", arr[7]),
                Util.randInt(random, 0, 3));
    }

    /**
     * Generate on-the-hour time pairs
     *
     * @return
     */
    private int[] buildTimeOnTheHour() {
        int minute = 0;

        int hour = Util.randInt(random, valueOne, 12);
        // Hours run from 1 to 12, and the nearbyChoices window is clamped to 0 to 12. Hour 10 gives
        // a window of 6 to 12.
        List<Integer> temp = nearbyChoices(hour, 12);

        int[] arr = new int[8];
        // Answer hours are taken in the order nearbyChoices returns them, all with minute 0.
        arr[0] = temp.get(0);
        arr[valueOne] = minute;

        arr[valueTwo] = temp.get(valueOne);
        arr[3] = minute;

        arr[valueFour] = temp.get(valueTwo);
        arr[valueFive] = minute;

        arr[6] = temp.get(3);
        arr[7] = minute;
        return arr;
    }

    /**
     * Generate half-past-hour time pairs
     *
     * @return
     */
    private int[] buildTimeHalfPastHour() {
        // Same as buildTimeOnTheHour, but every pair has minute 30, so the choices differ only in
        // the hour.
        int minute = 30;

        int hour = Util.randInt(random, valueOne, 12);
        List<Integer> temp = nearbyChoices(hour, 12);

        int[] arr = new int[8];
        arr[0] = temp.get(0);
        arr[valueOne] = minute;

        arr[valueTwo] = temp.get(valueOne);
        arr[3] = minute;

        arr[valueFour] = temp.get(valueTwo);
        arr[valueFive] = minute;

        arr[6] = temp.get(3);
        arr[7] = minute;
        return arr;
    }

    /**
     * Generate quarter-hour time pairs
     *
     * @return
     */
    private int[] buildTimeQuarterHour() {
        int hour = Util.randInt(random, valueOne, 12);
        List<Integer> temp = nearbyChoices(hour, 12);

        // One minute is picked and shared by all four pairs. Example: index 2 puts :30 on every
        // choice.
        int[] minutes = {0, 15, 30, 45};
        int minuteIndex = Util.randInt(random, 0, minutes.length - valueOne);

        int[] arr = new int[8];
        arr[0] = temp.get(0);
        arr[valueOne] = minutes[minuteIndex];

        arr[valueTwo] = temp.get(valueOne);
        arr[3] = minutes[minuteIndex];

        arr[valueFour] = temp.get(valueTwo);
        arr[valueFive] = minutes[minuteIndex];

        arr[6] = temp.get(3);
        arr[7] = minutes[minuteIndex];
        return arr;
    }

    /**
     * Generate five-minute interval time pairs
     *
     * @return
     */
    private int[] buildTimeFiveMinuteSteps() {
        int hour = Util.randInt(random, valueOne, 12);
        List<Integer> temp = nearbyChoices(hour, 12);

        // Twelve five-minute values from 0 to 55. As in the quarter-hour version, all four choices
        // share the minute.
        int[] minutes = {0, valueFive, 10, 15, 20, 25,
                30, 35, 40, 45, 50, 55};
        int minuteIndex = Util.randInt(random, 0, minutes.length - valueOne);

        int[] arr = new int[8];
        arr[0] = temp.get(0);
        arr[valueOne] = minutes[minuteIndex];

        arr[valueTwo] = temp.get(valueOne);
        arr[3] = minutes[minuteIndex];

        arr[valueFour] = temp.get(valueTwo);
        arr[valueFive] = minutes[minuteIndex];

        arr[6] = temp.get(3);
        arr[7] = minutes[minuteIndex];
        return arr;
    }

    /**
     * Generate random time pairs from multiple patterns
     *
     * @return
     */
    private int[] buildRandomTime() {
        // Patterns 1 to 3 map to the fixed builders. Every other draw uses five-minute steps.
        int pattern = Util.randInt(random, valueOne, valueFive);
        switch (pattern) {
            case valueOne:
                return buildTimeOnTheHour();

            case valueTwo:
                return buildTimeHalfPastHour();

            case 3:
                return buildTimeQuarterHour();

            default:
                return buildTimeFiveMinuteSteps();
        }
    }

    private AnalogClock1 buildAnalogClock() {
        AnalogClock1 clock = new AnalogClock1(this, null, 0);
        clock.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
        clock.setPadding(20, 20, 20, 20);
        // The hour and minute come from numberA and numberB of the model, which buildClockChoice
        // set from the first answer pair. The third argument is 0.
        clock.setTimeClock(playModels.get(questionIndex).getNumberA(),
                playModels.get(questionIndex).getNumberB(), 0);

        return clock;
    }

    /**
     * Create question for type 24
     **/
    private List<PlayModel> createDataType24(int type) {
        List<PlayModel> questions = new ArrayList<PlayModel>();
        // Type 24 builds a mixed round, with buildRandomQuestion drawing a type for each question.
        int maxNumberOpera = Constant.DATA_ARRAY_NUMBER_OPERA[this.position];
        for (int i = 0; i < questionCount; i++) {
            questions.add(buildRandomQuestion(i, type, maxNumberOpera));
        }
        return questions;
    }

    private PlayModel buildRandomQuestion(int i, int type, int maxNumberOpera) {
        // drawnType is drawn up to type, which is 24 here. Values 0 to 23 build that type and store
        // drawnType in the model, so showQuestionView gets a real layout type and 24 itself is never
        // stored.
        int drawnType = Util.randInt(random, 0, type);
        switch (drawnType) {
            case 0:
                return buildNumberChoice(i, drawnType, maxNumberOpera);

            case 1:
                return buildHiddenNumberChoice(i, drawnType, maxNumberOpera);

            case 2:
                // The number-word cases look up array_numbers again for each question they build.
                return buildWordChoice(i, drawnType, maxNumberOpera, res.getStringArray(R.array.array_numbers));

            case 3:
                return buildWordChoiceShuffled(i, drawnType, maxNumberOpera, res.getStringArray(R.array.array_numbers));

            case 4:
                return buildSortedChoice(i, drawnType, maxNumberOpera);

            case 5:
                return buildSortedWordChoice(i, drawnType, maxNumberOpera, res.getStringArray(R.array.array_numbers));

            case 6:
                return buildAdditionChoice(i, drawnType, maxNumberOpera);

            case 7:
                return buildSubtractionChoice(i, drawnType, maxNumberOpera);

            case 8:
                return buildAdditionWordChoice(i, drawnType, maxNumberOpera, res.getStringArray(R.array.array_numbers));

            case 9:
                return buildSubtractionWordChoice(i, drawnType, maxNumberOpera, res.getStringArray(R.array.array_numbers));

            case 10:
                return buildAdditionStacked(i, drawnType, maxNumberOpera);

            case 11:
                return buildSubtractionStacked(i, drawnType, maxNumberOpera);

            case 12:
                return buildThreeAddendChoice(i, drawnType, maxNumberOpera);

            case 13:
                return buildThreeAddendWordChoice(i, drawnType, maxNumberOpera, res.getStringArray(R.array.array_numbers));

            case 14:
                return buildThreeSubtrahendChoice(i, drawnType, maxNumberOpera);

            case 15:
                return buildThreeSubtrahendWordChoice(i, drawnType, maxNumberOpera, res.getStringArray(R.array.array_numbers));

            case 16:
                return buildThreeAddendStacked(i, drawnType, maxNumberOpera);

            case 17:
                return buildThreeSubtrahendStacked(i, drawnType, maxNumberOpera);

            case 18:
                return buildCompareChoice(i, drawnType, maxNumberOpera);

            case 19:
                return buildTypeArrayChoice(i, drawnType, res.getStringArray(R.array.array_type_25));

            case 20:
                return buildTypeArrayChoice(i, drawnType, res.getStringArray(R.array.array_type_26));

            case 21:
                return buildRandomPhotoChoice(i, drawnType);

            case 22:
                return buildShapeChoice(i, drawnType, res.getStringArray(R.array.array_geometry_shape));

            case 23:
                // The clock pattern is drawn from 0 to 4 instead of the level's value. A 0, or any
                // value outside 1 to 4, falls through to buildRandomTime in buildClockChoice.
                return buildClockChoice(i, drawnType, Util.randInt(random, 0, valueFour));

            default:
                // Draws again with a new bound no greater than drawnType. Only cases 0 to 23 return a
                // model.
                return buildRandomQuestion(i, Util.randInt(random, 0, drawnType), maxNumberOpera);

        }
    }

    // start api task
    private void startApiTask(int step) {
        // Any task kept from an earlier step is cancelled and dropped before the new one starts,
        // so apiTask refers to the latest step.
        if (apiTask != null) {
            apiTask.cancel(true);
            apiTask = null;
        }
        // The step number is the method code that callApi and finishApi switch on.
        apiTask = new AsyncTask_Api(mContext, this, step, null);
        apiTask.execute();
    }

    @Override
    public Object callApi(int mMethod, Object mData) {
        // Step 0 returns the generated questions, which finishApi receives as mData. Steps 1 and 2
        // do their work here and return null.
        if (mMethod == 0) {

            return createQuestions(questionType);
        } else if (mMethod == 1) {

            // refreshUi only posts messages, so the view changes it asks for run on uiHandler's
            // thread.
            refreshUi();
        } else if (mMethod == 2) {

            // Runs after checkCorrect has locked the answers and stopped the score timer, so the
            // score it saves is final.
            onRoundFinished();
        }
        return null;
    }

    @Override
    public void finishApi(int mMethod, Object mData) {
        if (mMethod == 0) {

            // The cast matches what callApi step 0 returned. Chaining step 1 right away shows the
            // first question and then starts the countdown.
            this.playModels = (List<PlayModel>) mData;
            startApiTask(1);
        } else if (mMethod == 1) {
            // Shows the countdown. The questions appear when it reaches 0.
            toggleCountdownView(false);
        } else if (mMethod == 2) {
            showFinishedPanel(true);

            // bestScore still holds the best read from preferences before onRoundFinished replaced
            // it there, so showResult can tell a new high score. Example: remainingTime 52000 with
            // two wrong answers shows 51940.
            showResult(remainingTime - wrongPenalty, bestScore, wrongPenalty);
        }
    }

    /**
     * Send message to update textview and animation
     **/
    private void refreshUi() {
        sendRefreshMessages();
    }

    private void sendRefreshMessages() {
        // The counter message goes first and the question second. uiHandler handles them in that
        // order and reads questionIndex as each one is handled.
        uiHandler.sendEmptyMessage(2);
        uiHandler.sendEmptyMessage(1);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras, isLearn, position and questionType keep their current values, false and
        // 0 on a first start, and no title toast is shown.
        if (extras == null) {
            return;
        }

        isLearn = extras.getBoolean(ID_IS_LEARN);
        position = extras.getInt(ID_POSITION);
        /** show name category **/
        uiHandler.sendEmptyMessage(4);

        // The question type comes from the level table, so every question in a level shares one
        // type; the mixed type 24 draws a type per question instead.
        questionType = Constant.DATA_ARRAY_NUMBER_TYPE[this.position];
        DLog.d(TAG, "isLearn: " + isLearn + " - position: " + position);
    }

    private String getLevelTitle() {
        // Learn levels show their operation name from array_operation_type. Play levels show the
        // level string followed by position + 1, so position 4 shows 5.
        return isLearn ? res.getStringArray(R.array.array_operation_type)[this.position]
                : res.getString(R.string.level)
                + " " + (this.position + valueOne);
    }

    /**
     * Counts the score down every 100 ms and shows it
     */
    private Runnable updateScoreRunnable = new Runnable() {
        @Override
        public void run() {
            // remainingTime starts at the level timer in seconds times 1000 and loses 1 every 100
            // ms, so 10 points per second. A 60 s level starts at 60000 and reads 59950 after five
            // seconds. The runnable reposts itself until checkCorrect, onRoundFinished or onIDestroy
            // removes it, so the value can drop below zero.
            remainingTime -= 1;

            // Html.fromHtml renders the red font tag that buildScoreText adds for the penalty.
            tvScore.setText(Html.fromHtml(buildScoreText()));
            scoreHandler.postDelayed(this, 100);
        }
    };

    private String buildScoreText() {
        String retval = "" + remainingTime;

        // Example: remainingTime 58000 and wrongPenalty 60 give 58000 - 60 = 57940, with the 60 in
        // red. With no penalty only 58000 is shown.
        if (wrongPenalty > 0) {
            retval += " - <font color='#AD1041'> " + wrongPenalty
                    + " </font> = " + (remainingTime - wrongPenalty);
        }
        return retval;
    }

    private String buildWrongText(int score, int wrong) {
        if (wrong <= 0) {
            return "";
        }
        // score + wrong is added as numbers before the text is joined, so it gives back
        // remainingTime: score 57940 and wrong 60 show 58000 - 60. With no wrong answers the line
        // is empty.
        return score + wrong + " - <font color='#AD1041'> " + wrong + " </font>";
    }

    /**
     * Counts down once a second before the questions are shown.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 5, the ticks at 1 to 4 seconds send message 5, which shows 3, 2, 1 and
            // the go text. The fifth tick reaches 0 and shows the questions.
            countdown -= 1;

            if (countdown <= 0) {
                toggleCountdownView(true);
            } else {
                uiHandler.sendEmptyMessage(5);
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Switch between the countdown text and the question data, and start the
     * matching timer.
     *
     * @param isTimerDone
     */
    private void toggleCountdownView(boolean isTimerDone) {
        if (isTimerDone) {
            tvCountdown.setVisibility(View.GONE);
            // A delay of 0 starts the score count right away, and updateScoreRunnable then posts
            // itself every 100 ms.
            layoutData.setVisibility(View.VISIBLE);

            /** Start the running timer **/
            scoreHandler.postDelayed(updateScoreRunnable, 0);
        } else {
            // Countdown mode hides the question area, so its answers cannot be read or tapped
            // early. The first tick comes after 1 s.
            tvCountdown.setVisibility(View.VISIBLE);
            layoutData.setVisibility(View.GONE);

            /** Starting the countdown timer **/
            countdownHandler.postDelayed(countdownRunnable, 1000);
        }
    }

    /**
     * Setting the amount of time the player has before the round ends
     */
    private void setRoundTimer() {
        // Example: a level timer of 90 seconds gives 90000 points to count down from.
        remainingTime = (isLearn ? Constant.DATA_ARRAY_LEARN_TIMER[position]
                : Constant.DATA_ARRAY_TIMER[position]) * 1000;
    }

    /**
     * Verify game round end result, and post results to Play Games
     */
    private void onRoundFinished() {
        // countPerfectLevels runs before savePerfectFlag, so perfectLevelsBefore holds the count from
        // before this round. reportPerfectAchievements compares it with a fresh count taken after the
        // save.
        int score = remainingTime - wrongPenalty;
        int perfectLevelsBefore = countPerfectLevels();

        // Remove all handler
        try {
            // checkCorrect already stopped the score timer at the last correct answer, so
            // remainingTime is the same here as in the result shown.
            scoreHandler.removeCallbacks(updateScoreRunnable);
            countdownHandler.removeCallbacks(countdownRunnable);
        } catch (Exception e) {
            DLog.e(TAG, e.getMessage());
        }

        if (isLearn) {
            // Action isLearn
            String bestScores[] = mSharedPref.getPreferenceValue("_share_array_learn_score", "0,0,0,0")
                    .split(",");
            // Learn best scores are a comma list with one entry per learn level, indexed by
            // position. The default list has four zeros.
            bestScore = Integer.parseInt(bestScores[this.position]);

            // _share_score is a running total that rises only by the improvement over the old
            // best. Example: total 100000, old best 40000 and new score 45000 give 105000.
            int totalScore = mSharedPref.getPreferenceIntValue("_share_score", 0);
            if (score > bestScore) {
                bestScores[this.position] = String.valueOf(score);
                mSharedPref.setPreferenceIntValue("_share_score", totalScore
                        + score - bestScore);
                mSharedPref.setPreferenceValue("_share_array_learn_score", joinStrings(bestScores));

                // The leaderboard receives the new total, not this round's score.
                submitScoreToLeaderboard();
            }

        } else {
            // Action mode play
            if (score < 1500)
                return;

            // This is reached only with a score of at least 1500. Below that the method returned
            // above: nothing is saved or reported, not even reportFinishedAchievements, and
            // bestScore stays at the 0 set by resetRound for showResult.
            String bestScores[] = mSharedPref.getPreferenceValue("_share_array_score",
                    "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0")
                    .split(",");
            // Play best scores use the same comma format as the learn list, with one entry per
            // play level.
            bestScore = Integer.parseInt(bestScores[position]);

            int totalScore = mSharedPref.getPreferenceIntValue("_share_score", 0);
            if (score > bestScore) {
                bestScores[position] = String.valueOf(score);
                mSharedPref.setPreferenceIntValue("_share_score", totalScore
                        + score - bestScore);
                mSharedPref.setPreferenceValue("_share_array_score", joinStrings(bestScores));
                // The perfect flag is written only together with a new best score.
                savePerfectFlag();

                submitScoreToLeaderboard();
            }

            // _share_level is the highest open level number, 1 by default.
            int level = mSharedPref.getPreferenceIntValue("_share_level", 1);

            DLog.d(TAG, "position + 2: " + (position + valueTwo) + " > " + level);
            // Levels are numbered position + 1, so position + 2 is the next level. Example:
            // finishing position 3 with level 4 stored opens level 5, while replaying a lower
            // level leaves the value unchanged.
            if (position + valueTwo > level) {
                mSharedPref.setPreferenceIntValue("_share_level", position + valueTwo);
            }

            // level holds the value read before the update, so the unlock report can compare it
            // with the new one.
            reportLevelUnlockAchievement(level);
            reportPerfectAchievements(perfectLevelsBefore);
        }

        reportFinishedAchievements(); // only for Achievements finished
    }

    private void savePerfectFlag() {
        try {
            String[] perfectFlags = mSharedPref.getPreferenceValue("_share_wrong_count",
                    "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0")
                    .split(",");

            // Writes "1" for a round with no wrong answer and "0" otherwise. countPerfectLevels
            // counts the "1" entries. This runs only when a play round sets a new best score.
            perfectFlags[position] = (wrongPenalty > 0) ? "0" : "1";
            // The whole list is written back with joinStrings, so the other levels keep their
            // flags.
            mSharedPref.setPreferenceValue("_share_wrong_count", joinStrings(perfectFlags));

        } catch (Exception e) {
            DLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Join the values, each followed by a comma
     *
     * @param values
     * @return
     */
    private String joinStrings(String[] values) {
        DLog.d(TAG, "StringsToString");

        // Example: 0, 5 and 7 become 0,5,7 with a trailing comma. String.split drops trailing
        // empty strings, so reading the list back yields the same three entries.
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append(value + ",");
            DLog.d(TAG, value);
        }
        return sb.toString();
    }

    private void submitScoreToLeaderboard() {
        // Without a connected Google API client the method returns and sends nothing.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }
        Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard_highscores),
                mSharedPref.getPreferenceIntValue("_share_score", 0));
    }

    /**
     * For only finished achievements
     */
    private void reportFinishedAchievements() {
        DLog.d(TAG, "postDataFinishedCount");

        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // Each of the four achievements is incremented by one for every round that reaches this
        // method, so all four count finished rounds together.
        int RESOURCE_ACHIEVEMENT[] = {R.string.achievement_beginner,
                R.string.achievement_intermediate,
                R.string.achievement_advanced,
                R.string.achievement_professional};

        for (int achievementId : RESOURCE_ACHIEVEMENT) {
            incrementAchievements(res.getString(achievementId), valueOne);
        }
    }

    /**
     * For only Achievements perfect
     *
     * @param countOld
     */
    private void reportPerfectAchievements(int countOld) {
        DLog.d(TAG, "postDataPerfect");

        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        int RESOURCE_ACHIEVEMENTS[] = {R.string.achievement_perfect_10,
                R.string.achievement_perfect_30, R.string.achievement_perfect_60};

        // countNew is counted after savePerfectFlag may have written a new 1. Example: 9 perfect
        // levels before and 10 after, with a stored _share_prefect below 10, add one step to all
        // three achievements.
        int countNew = countPerfectLevels();
        int countShare = mSharedPref.getPreferenceIntValue("_share_prefect", 0);

        DLog.d(TAG, "wrong count: " + countNew + " - countOld: " + countOld
                + " - countShare: " + countShare);

        if (countNew > 0 && countNew > countOld && countNew > countShare) {
            for (int achievementId : RESOURCE_ACHIEVEMENTS) {
                incrementAchievements(res.getString(achievementId), valueOne);
            }
        }
    }

    /**
     * For only Achievements levels unlocker
     *
     * @param levelOld
     */
    private void reportLevelUnlockAchievement(int levelOld) {
        DLog.d(TAG, "postDataLevelsUnlocker");

        // level is read again after onRoundFinished may have raised it. The achievement steps only
        // when the level went up this round and is above _share_levels_unlocker.
        int level = mSharedPref.getPreferenceIntValue("_share_level", valueOne);
        int levelShare = mSharedPref.getPreferenceIntValue("_share_levels_unlocker", 0);

        DLog.d(TAG, "levelOld: " + levelOld + " - level: " + level
                + " - levelShare: " + levelShare);

        if (level > levelOld && level > levelShare) {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                incrementAchievements(res.getString(R.string.achievement_levels_unlocker), valueOne);
            }
        }
    }

    private int countPerfectLevels() {
        // Uses the same preference and default as savePerfectFlag, so a list that was never stored
        // counts 0.
        String[] perfectFlags = mSharedPref.getPreferenceValue("_share_wrong_count",
                "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0")
                .split(",");
        // Counts entries equal to "1", which savePerfectFlag writes for a best round with no wrong
        // answer.
        int count = 0;
        for (String flag : perfectFlags) {
            if (flag.equalsIgnoreCase("1"))
                count++;
        }
        return count;
    }

    /**
     * Show or hide the finished panel and lock answers while it is shown.
     *
     * @param isOver
     */
    private void showFinishedPanel(boolean isOver) {
        // The panel keeps answers locked while it is shown (checkCorrect locks them already at
        // the last correct answer) and unlocks them when Play again hides it.
        this.answerLocked = isOver;

        if (isOver) {
            // The slide-up animation plays as the panel becomes visible.
            layoutFinished.startAnimation(bottomUpAnim);
            layoutFinished.setVisibility(View.VISIBLE);
        } else {
            layoutFinished.startAnimation(bottomDownAnim);
            layoutFinished.setVisibility(View.GONE);
        }
    }

    private void showResult(int score, int highscore, int wrong) {

        // A score equal to the old best shows the plain high-score label, not the new-high-score
        // one.
        if (score > highscore) {
            tvFinishTypeScore.setText(res.getString(R.string.msg_newhighscore));
        } else {
            tvFinishTypeScore.setText(res.getString(R.string.msg_highscore));
        }

        // This line is empty when there were no wrong answers, as buildWrongText returns an empty
        // string then.
        tvFinishInfor.setText(Html.fromHtml(buildWrongText(score, wrong)));

        tvFinishedScore.setText(String.valueOf(score));
    }

    private int randomPhotoIndex() {
        int value = 0;
        try {
            // Gives an index from 0 to PHOTOS.length - 1 into Constant.PHOTOS, or 0 if
            // Util.randInt throws.
            value = Util.randInt(random, 0,
                    Constant.PHOTOS.length - 1);
        } catch (Exception e) {
            value = 0;
        }
        return value;
    }

    private int randomColorIndex() {
        int value = 0;
        try {
            // Works like randomPhotoIndex but is bounded by the cached color array, so
            // buildHiddenNumberRow can index that array with the result.
            value = Util.randInt(random, 0,
                    getBackgroundColors().length - 1);
        } catch (Exception e) {
            value = 0;
        }
        return value;
    }

    public int[] getBackgroundColors() {
        // colors_header is loaded once and cached. An empty array set through setBackgroundColors
        // is replaced on the next call.
        if (backgroundColors == null || backgroundColors.length <= 0)
            backgroundColors = res.getIntArray(
                    R.array.colors_header);
        return backgroundColors;
    }

    public void setBackgroundColors(int[] backgroundColors) {
        // Replaces the cache. getBackgroundColors reloads the resource when the array is null or
        // empty.
        this.backgroundColors = backgroundColors;
    }

}
