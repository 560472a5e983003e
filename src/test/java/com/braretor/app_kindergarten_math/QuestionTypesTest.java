/*
 * Robolectric tests checking that the level tables hold one entry per level and learn round, and
 * cover question types 0 to 24. Each level is opened in A010Play with its AsyncTasks run inline,
 * then the private playModels list is read by reflection. The test checks that the list is
 * answerable, and that a correct tap moves the counter on. The last test builds PlayModel objects
 * directly and checks where the correct answer is placed for picture, shape, position and
 * missing-number questions.
 */
package com.braretor.app_kindergarten_math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braretor.model.PlayModel;
import com.braretor.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuestionTypesTest {

    /**
     * The four answer buttons of A010Play, searched in this order for the one whose text matches
     * the correct answer.
     */
    private static final int[] ANSWERS = {R.id.a010_answer_01, R.id.a010_answer_02, R.id.a010_answer_03, R.id.a010_answer_04};

    // Level data: types 0-24 all reachable; one entry per level of array_play_list and per learn round.
    @Test
    public void levelDataCoversEveryTypeAndLevel() {
        Context context = RuntimeEnvironment.getApplication();
        int levels = context.getResources().getStringArray(R.array.array_play_list).length;
        int learns = context.getResources().getStringArray(R.array.array_operation_type).length;
        // The play list has 67 levels and there are 4 learn rounds; the per-level arrays checked
        // below must match these counts.
        assertEquals(67, levels);
        assertEquals(4, learns);
        // A set, so a type used by many levels counts once; removing 0 to 24 one by one then shows
        // both that each is present and that nothing else is left.
        Set<Integer> types = new HashSet<>();
        for (int t : Constant.DATA_ARRAY_NUMBER_TYPE) {
            types.add(t);
        }
        for (int t = 0; t <= 24; t++) {
            assertTrue("type " + t, types.remove(t));
        }
        assertTrue("unknown types " + types, types.isEmpty());
        // Each per-level table is indexed by level position, so a shorter array would throw when a
        // late level is opened.
        for (int[] a : new int[][]{Constant.DATA_ARRAY_NUMBER_TYPE, Constant.DATA_ARRAY_NUMBER_OPERA,
                Constant.DATA_ARRAY_NUMBER_QUESTION, Constant.DATA_ARRAY_TIMER}) {
            assertEquals(levels, a.length);
        }
        assertEquals(learns, Constant.DATA_ARRAY_LEARN_NUMBER_QUESTION.length);
        assertEquals(learns, Constant.DATA_ARRAY_LEARN_TIMER.length);
    }

    // Every level and learn round builds its questions, each with the correct answer among four distinct answers; the first shows and a correct tap advances.
    @Test
    public void everyLevelShowsAnswerableQuestions() throws Exception {
        // Runs AsyncTask work on the calling thread, so question building finishes during setup
        // instead of waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Field field = A010Play.class.getDeclaredField("playModels");
        field.setAccessible(true);
        // Indices 0 to 66 are play levels and 67 to 70 are learn rounds 0 to 3; for example i = 69
        // gives learn round 2.
        for (int i = 0; i < 71; i++) {
            boolean learn = i >= 67;
            int level = learn ? i - 67 : i;
            String where = (learn ? "learn " : "level ") + level;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), A010Play.class)
                    .putExtra(A010Play.ID_POSITION, level).putExtra(A010Play.ID_IS_LEARN, learn);
            A010Play play = Robolectric.buildActivity(A010Play.class, intent).setup().get();
            // Advances the paused main looper by six seconds so delayed posts made during start-up
            // run before the models and views are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            @SuppressWarnings("unchecked")
            List<PlayModel> models = (List<PlayModel>) field.get(play);
            // The expected question count comes from the same table the activity uses, chosen by
            // mode.
            int count = learn ? Constant.DATA_ARRAY_LEARN_NUMBER_QUESTION[level] : Constant.DATA_ARRAY_NUMBER_QUESTION[level];
            assertNotNull(where, models);
            assertEquals(where, count, models.size());
            for (PlayModel m : models) {
                List<String> answers = Arrays.asList(m.getResultA(), m.getResultB(), m.getResultC(), m.getResultD());
                assertTrue(where + " " + m, answers.contains(m.getCorrect()));
                // A set of size 4 means no two answer slots repeat a value, so exactly one button
                // can match the correct answer.
                assertEquals(where + " " + m, 4, new HashSet<>(answers).size());
            }
            // The question area must have built at least one child view for the first question.
            assertTrue(where, ((ViewGroup) play.findViewById(R.id.a010_view_question)).getChildCount() > 0);
            TextView correct = null;
            for (int id : ANSWERS) {
                TextView button = play.findViewById(id);
                // Text comparison finds the button showing the first model's correct answer; if
                // none matches, the assertion below fails with the model printed.
                if (button.getText().toString().equals(models.get(0).getCorrect())) {
                    correct = button;
                }
            }
            assertNotNull(where + " " + models.get(0), correct);
            correct.performClick();
            // Idling lets the click's posted work run, so the counter already shows the next
            // question.
            shadowOf(Looper.getMainLooper()).idle();
            TextView counter = play.findViewById(R.id.a010_tv_number_question);
            // After one correct answer the counter reads the second question out of the total, for
            // example "2/10" when count is 10.
            assertEquals(where, "2/" + count, counter.getText().toString());
        }
    }

    // PlayModel: the picture asked about sits in the slot the correct answer names; the blank of the missing-number row is the correct number.
    @Test
    public void playModelPutsTheAskedItemUnderTheCorrectAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        // The four answer labels in slot order, so indexOf turns a correct label into the slot
        // index 0 to 3.
        List<String> labels = Arrays.asList(context.getString(R.string.msg_a), context.getString(R.string.msg_b),
                context.getString(R.string.msg_c), context.getString(R.string.msg_d));
        List<String> places = Arrays.asList("Left", "Middle", "Right", "Top");
        // Each model is built with r from 0 to 3 as its last argument, so every answer position is
        // exercised.
        for (int r = 0; r <= 3; r++) {
            PlayModel like = new PlayModel(context, 1, 21, 7, 8, 9, 10, r);
            PlayModel shape = new PlayModel(context, 1, 22, "Star", 3, 8, 9, 10, r);
            // The hidden-position argument is capped at 2 because the row holds only three
            // numbers.
            PlayModel place = new PlayModel(1, 19, 7, 7, 8, 9, Math.min(r, 2), "Left", "Middle", "Right", "Top", r);
            int[] likeSlots = {like.getNumberA(), like.getNumberB(), like.getNumberC(), like.getNumberD()};
            int[] shapeSlots = {shape.getNumberA(), shape.getNumberB(), shape.getNumberC(), shape.getNumberD()};
            int[] row = {place.getNumberB(), place.getNumberC(), place.getNumberD()};
            // The slot named by the correct label must hold the number asked about (numberE).
            assertEquals(like.getNumberE(), likeSlots[labels.indexOf(like.getCorrect())]);
            assertEquals(3, shapeSlots[labels.indexOf(shape.getCorrect())]);
            // The row has three cells, so indexOf must give 0 to 2; a correct answer of "Top"
            // would throw here.
            assertEquals(place.getDrawableA(), row[places.indexOf(place.getCorrect())]);
        }
        // Over every n from 0 to 30, the five cells must be consecutive numbers with the hidden
        // cell equal to n.
        for (int n = 0; n <= 30; n++) {
            PlayModel window = new PlayModel(1, 1, n, 30, 0, "", "", "", "", 1);
            int[] cells = {window.getNumberA(), window.getNumberB(), window.getNumberC(), window.getNumberD(), window.getNumberE()};
            // The window never starts below zero: cells[0] = n - positionHide, so at n = 0 the
            // hidden cell must be the first.
            assertTrue("n=" + n, cells[0] >= 0);
            for (int k = 0; k < 5; k++) {
                // Cell k holds n + k - positionHide; for example n = 5 and positionHide 2 gives
                // 3,4,5,6,7 with 5 hidden.
                assertEquals("n=" + n, n + k - window.getPositionHide(), cells[k]);
            }
        }
    }
}
