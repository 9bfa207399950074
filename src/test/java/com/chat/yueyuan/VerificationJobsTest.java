/*
 * Runs the verification screens against the in-process backend from TestSupport. Each test signs
 * in a fresh woman through newWoman, opens a screen with start, taps through it, and checks both
 * the toasts and the backend's record of the user: isName for real name, isReal for real person.
 * start keeps every controller in controllers, so tearDown can let the HTTP answers arrive and
 * then close the screens, newest first. The Model.User each test holds is the record the backend
 * serves, so setting a field on it changes what the app is told. The camera test installs
 * MediaStoreOfThePhone and plays the camera app itself.
 */
package com.chat.yueyuan;

import static com.chat.yueyuan.TestSupport.closeScreens;
import static com.chat.yueyuan.TestSupport.backend;
import static com.chat.yueyuan.TestSupport.click;
import static com.chat.yueyuan.TestSupport.loginAs;
import static com.chat.yueyuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.alipay.face.api.ZIMFacade;
import com.chat.yueyuan.activity.MyAuthenticationUI;
import com.chat.yueyuan.activity.MyRealPersonAuthenticationUI;
import com.chat.yueyuan.activity.MyShiMinAuthenticationUI;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import javax.imageio.ImageIO;

import backend.Model;

/** The verifications a woman needs before she may chat and call, and the ID-card screen. */
@RunWith(RobolectricTestRunner.class)
public class VerificationJobsTest {
    /**
     * Controllers of the screens opened through start, in opening order; closeScreens reverses the
     * list and then empties it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        // Settles the traffic before closing, so no late answer reaches a screen of the next test.
        closeScreens(controllers);
    }

    @Test
    public void j83_theHubShowsWhatIsVerifiedAndOpensTheRest() {
        Model.User me = newWoman();
        // Marked as already verified on the backend before the hub loads, so the hub should dim
        // the real-name entry and leave the real-person one at full alpha.
        me.isName = "1";
        MyAuthenticationUI hub = start(MyAuthenticationUI.class);
        // The dimming follows the hub's request to the backend, so the test waits for it; an alpha
        // below 1 is what marks a finished verification.
        waitFor(() -> hub.findViewById(R.id.shimin_tv).getAlpha() < 1f);
        assertEquals(1f, hub.findViewById(R.id.zhenren_tv).getAlpha(), 0f);
        // A finished verification opens nothing; a tap on it only shows a toast.
        click(hub.findViewById(R.id.shimin_tv));
        assertEquals("已实名认证通过，无需再实名了", ShadowToast.getTextOfLatestToast());
        click(hub.findViewById(R.id.zhenren_tv));
        TestSupport.startedNext(MyRealPersonAuthenticationUI.class);
    }

    @Test
    public void j84_realNameByFaceOnlyWhenTheFaceCheckPasses() {
        Model.User me = newWoman();
        me.isReal = "1";
        MyAuthenticationUI hub = start(MyAuthenticationUI.class);
        // This time the real-person check is the one marked done, so the real-name entry stays
        // open and a tap starts the face check.
        waitFor(() -> hub.findViewById(R.id.zhenren_tv).getAlpha() < 1f);
        // the face check answers "not passed" unless told otherwise
        click(hub.findViewById(R.id.shimin_tv));
        waitFor(() -> "认证失败,请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(hub.isFinishing());
        // A failed face check must leave isName at its initial "0" on the backend, and the hub
        // must stay open.
        assertEquals("0", me.isName);

        // The next face check answers as passed, so this tap should set isName to "1" and finish
        // the hub.
        ZIMFacade.answerNextVerify(ZIMFacade.CODE_PASSED);
        click(hub.findViewById(R.id.shimin_tv));
        waitFor(hub::isFinishing);
        assertEquals("实名成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", me.isName);
    }

    // ---- MyShiMinAuthenticationUI (nothing opens it)
    @Test
    public void realNameByIdCard() {
        Model.User me = newWoman();
        MyShiMinAuthenticationUI screen = start(MyShiMinAuthenticationUI.class);
        // The two fields are validated in order: the ID number first, then the name; each empty
        // field stops the submit with its own toast.
        EditText id = screen.findViewById(R.id.identifynum_cet), name = screen.findViewById(R.id.username_cet);
        click(screen.findViewById(R.id.submit_btn));
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        id.setText("110105194912310021");
        click(screen.findViewById(R.id.submit_btn));
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        name.setText("王小丽");
        click(screen.findViewById(R.id.submit_btn));
        // Only this third submit reaches the backend, so its refusal toast arrives later and has
        // to be waited for.
        waitFor(() -> "身份证号不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", me.isName);

        // Differs from the refused number only in its last character; the backend accepts this
        // one, sets isName to "1", and the screen finishes.
        id.setText("11010519491231002X");
        click(screen.findViewById(R.id.submit_btn));
        waitFor(screen::isFinishing);
        assertEquals("实名成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", me.isName);
    }

    @Test
    public void j85_realPersonByAPhotoFromTheCamera() throws Exception {
        Model.User me = newWoman();
        MyRealPersonAuthenticationUI screen = start(MyRealPersonAuthenticationUI.class);
        click(screen.findViewById(R.id.submit_btn));
        // With no photo yet, submit stops on the screen with a toast and sends nothing.
        assertEquals("请上传实人照片，点击上方的最大图标进行上传", ShadowToast.getTextOfLatestToast());

        // Registers the media store under MediaStore.AUTHORITY, so the app's insert for the camera
        // output lands in MediaStoreOfThePhone.
        Robolectric.buildContentProvider(MediaStoreOfThePhone.class).create(MediaStore.AUTHORITY);
        ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // A camera activity with a capture filter makes the image-capture Intent resolve, so the
        // app can start it.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        // With CAMERA granted, the tap goes straight to the camera and no permission dialog opens.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        click(screen.findViewById(R.id.user_head_riv));

        // the camera app takes the photo into the place the app gave it
        ShadowActivity.IntentForResult camera;
        // Other activities may be started for a result before the capture; the loop passes over
        // them until it finds ACTION_IMAGE_CAPTURE.
        do {
            camera = shadowOf(screen).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        // EXTRA_OUTPUT is the URI the app got from the media store's insert; the query turns it
        // back into the file path.
        try (Cursor row = screen.getContentResolver().query(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            // Writes a real 8×8 JPEG at that path, so the app has a decodable photo to upload.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(row.getString(0)));
        }
        // Hands the capture result back to the screen, as the camera app does when it returns
        // RESULT_OK.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The upload is asynchronous; once avatarUrl is set, submit has a photo to send.
        waitFor(() -> uploaded(screen));
        click(screen.findViewById(R.id.submit_btn));
        waitFor(screen::isFinishing);
        assertEquals("真人认证成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", me.isReal);
    }

    // ---- helpers

    /** The photo's upload has answered: the screen keeps its address (and shows the photo from it). */
    private static boolean uploaded(MyRealPersonAuthenticationUI screen) {
        try {
            // avatarUrl is private to the screen, so it is read through reflection; a missing
            // field fails the test with an AssertionError.
            java.lang.reflect.Field f = MyRealPersonAuthenticationUI.class.getDeclaredField("avatarUrl");
            f.setAccessible(true);
            // Both null and "" mean the upload has not answered yet.
            return f.get(screen) != null && !((String) f.get(screen)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The phone's media store, where the camera app puts a photo: rows of files with their paths. */
    public static class MediaStoreOfThePhone extends ContentProvider {
        /**
         * Files by insert order; a row's id is its position plus one, so the first insert gets id
         * 1.
         */
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = new File(getContext().getCacheDir(), "DCIM");
            dir.mkdirs();
            // The display name from the values is used when there is one; otherwise the name is
            // IMG_ followed by the current count, e.g. IMG_0.jpg for the first file.
            String name = values != null && values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) != null
                    ? values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : "IMG_" + files.size() + ".jpg";
            // A name without a dot gets .jpg appended, so "photo" becomes photo.jpg.
            files.add(new File(dir, name.contains(".") ? name : name + ".jpg"));
            // The id returned is the new size of files, so the first insert returns .../1 and the
            // second .../2.
            return ContentUris.withAppendedId(uri, files.size());
        }

        private File file(Uri uri) {
            // Undoes the plus one from insert: id 1 maps to files.get(0). An id that insert never
            // returned throws IndexOutOfBoundsException.
            return files.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // With no projection, the cursor has only the DATA column.
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            // Only an item URI (ending in a numeric id) gets a row; a collection URI gets an empty
            // cursor.
            if (uri.getLastPathSegment().matches("\\d+")) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // Only the DATA column is filled, with the file's absolute path; every other
                    // requested column stays null.
                    if (MediaStore.MediaColumns.DATA.equals(columns[i])) row[i] = file(uri).getAbsolutePath();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every file is reported as JPEG, whatever its name.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever deleted; files stays as insert left it.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }


    /** A fresh woman of the backend, signed in, verified in neither way. */
    private static Model.User newWoman() {
        // The sex "2" and the nickname make a new woman with a unique phone from newPhone; loginAs
        // then writes her token and record into the app.
        Model.User u = backend().user(backend().createUser(TestSupport.newPhone(), "认证女", "2"));
        loginAs(u.id);
        return u;
    }

    private <T extends Activity> T start(Class<T> cls) {
        // An explicit Intent for the class, built and taken through setup, which creates, starts
        // and resumes the activity.
        ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(ApplicationProvider.getApplicationContext(), cls)).setup();
        controllers.add(c);
        // Runs what the screen's startup posted on the main looper before the test touches its
        // views.
        TestSupport.idle();
        return c.get();
    }
}
