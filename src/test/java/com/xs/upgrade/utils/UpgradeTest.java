package com.xs.upgrade.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;

import com.solveza.library.AppRun;
import com.solveza.library.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
	private static final String PACKAGE = "com.solveza.library";
	private Activity home;

	@Before
	public void startHome() throws Exception {
		// the service keeps its state in statics, which outlive one test's application
		AppUpgradeService.upgradeInfo = null;
		AppUpgradeService.notificationManager = null;
		AppUpgradeService.apkFile = null;
		home = AppRun.home();
	}

	private static ShadowPackageManager packages() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
	}

	/** The service as the system starts it from MainActivity's startService. */
	private ServiceController<AppUpgradeService> startService() {
		Intent started = Shadows.shadowOf(home).getNextStartedService();
		assertEquals(AppUpgradeService.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildService(AppUpgradeService.class, started).create().startCommand(0, 1);
	}

	private static AlertDialog offered() throws Exception {
		AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("library-2.0", Shadows.shadowOf(dialog).getTitle().toString());
		assertEquals("新增图片浏览，修复已知问题", Shadows.shadowOf(dialog).getMessage().toString());
		assertEquals("升级", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("下次再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		return dialog;
	}

	private static Notification posted() {
		return Shadows.shadowOf(AppUpgradeService.notificationManager).getNotification(1);
	}

	private static File downloaded() {
		return new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, "library-2.0.apk");
	}

	@Test
	public void newerVersionIsOfferedAndCheckedAgainWithoutARequest() throws Exception {
		ServiceController<AppUpgradeService> service = startService();
		AlertDialog dialog = offered();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppRun.idle();
		assertFalse(dialog.isShowing());
		assertTrue(Shadows.shadowOf(service.get()).isStoppedBySelf());

		ShadowAlertDialog.reset();
		service.startCommand(0, 2);
		AppRun.idle();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void sameVersionIsTheNewest() throws Exception {
		packages().getInternalMutablePackageInfo(PACKAGE).versionCode = 2;
		startService();
		AppRun.until(() -> "当前已经是最新的版本".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void verifiedPackageIsOfferedForInstall() throws Exception {
		Signature signature = new Signature("0a0b0c");
		packages().getInternalMutablePackageInfo(PACKAGE).signatures = new Signature[] { signature };
		PackageInfo archive = new PackageInfo();
		archive.packageName = PACKAGE;
		archive.signatures = new Signature[] { signature };
		packages().setPackageArchiveInfo(downloaded().getAbsolutePath(), archive);

		ServiceController<AppUpgradeService> service = startService();
		offered().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.until(() -> posted() != null && posted().contentView.getLayoutId() == R.layout.notification_down_end);
		assertEquals("placeholder upgrade package\n", new String(java.nio.file.Files.readAllBytes(downloaded().toPath()), "UTF-8"));
		Intent tapped = Shadows.shadowOf(posted().contentIntent).getSavedIntent();
		assertEquals("install", tapped.getStringExtra("state"));
		service.withIntent(tapped).startCommand(0, 2);
		AppRun.idle();
		assertEquals(Uri.fromFile(downloaded()), Shadows.shadowOf(service.get()).getNextStartedActivity().getData());

		AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("安装", install.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idle();
		Intent installer = Shadows.shadowOf(service.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(Uri.fromFile(downloaded()), installer.getData());
	}

	@Test
	public void unverifiedPackageIsDeletedAndTheProgressTapCancels() throws Exception {
		ServiceController<AppUpgradeService> service = startService();
		offered().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(downloaded().exists());
		Notification progress = posted();
		assertEquals(R.layout.notification_down_pro, progress.contentView.getLayoutId());

		Intent tapped = Shadows.shadowOf(progress.contentIntent).getSavedIntent();
		assertEquals("clear", tapped.getStringExtra("state"));
		service.withIntent(tapped).startCommand(0, 2);
		AppRun.idle();
		assertEquals("已取消下载", ShadowToast.getTextOfLatestToast());
		assertTrue(AppUpgradeService.cancelled);
	}

	@Test
	public void failedDownloadIsReported() throws Exception {
		startService();
		AlertDialog dialog = offered();
		String port = System.getProperty("socksProxyPort");
		System.setProperty("socksProxyPort", "9");
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AppRun.until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("socksProxyPort", port);
		}
		assertNull(posted());
	}
}
