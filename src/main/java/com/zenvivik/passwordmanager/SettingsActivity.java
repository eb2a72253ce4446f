/*
 * Runs the settings screen of a password manager: it backs up, restores and deletes the app's
 * database file on Google Drive and on external storage, and stores a changed unlock password as a
 * hash. Preference clicks in the nested fragment call into the host activity, either directly or
 * after a Google sign-in whose result returns through onActivityResult and starts the same action.
 * Drive work uses blocking await calls inside RxJava observables on the io scheduler, and the
 * results come back to the main thread as toasts. A shared progress overlay is shown when an
 * action starts and hidden 500 ms after it ends. A successful restore sets mNeedRefresh, which
 * turns into RESULT_OK when the screen closes so the caller knows to reload its data.
 */
package com.zenvivik.passwordmanager;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenvivik.passwordmanager.base.BaseActivity;
import com.zenvivik.passwordmanager.base.BasePreferenceFragment;
import com.zenvivik.passwordmanager.utils.DatabaseUtils;
import com.zenvivik.passwordmanager.utils.PasswordHashUtils;
import com.zenvivik.passwordmanager.utils.SPUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Hosts SettingsFragment and does the Drive and external storage work for it. The fragment reaches
 * this activity directly, so the public methods and mLoginSuccess form the fragment's interface.
 */
public class SettingsActivity extends BaseActivity{

  private static final String TAG = "SettingsActivity";

  @BindView(R.id.toolbar) Toolbar mToolbar;
  /**
   * Overlay that blocks the screen while a backup, restore or clear runs; every such action makes
   * it visible and its subscriber hides it after a short delay.
   */
  @BindView(R.id.progress_bar_container) RelativeLayout mProgressBarContainer;

  /**
   * Drive title used both to create the backup and to find it later, so a file saved under any
   * other title is never found by getDatabaseDriveId.
   */
  private static final String GOOGLE_DRIVE_DATABASE_TITLE = "PasswordManager_Backup.db";

  /**
   * Whether Google sign-in has succeeded. The fragment reads it to choose between running a Drive
   * action at once and launching the sign-in screen first. onStart and onActivityResult set it.
   */
  public boolean mLoginSuccess = false;

  /**
   * Becomes true only after a restore succeeds, from Drive or from external storage. The back key
   * and the home button turn it into RESULT_OK so the calling screen can reload the restored
   * database.
   */
  private boolean mNeedRefresh = false;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupViews();
    final FragmentManager fragmentManager = getFragmentManager();
    // Uses replace rather than add, so recreating the activity leaves one settings fragment in the
    // container, not a stacked copy.
    fragmentManager.beginTransaction()
        .replace(R.id.fl_settings_container, SettingsFragment.newInstance()).commit();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_settings;
  }

  /**
   * Tries a silent sign-in on every start, so a user who signed in before can run Drive actions
   * without seeing the sign-in screen again.
   */
  @Override protected void onStart() {
    super.onStart();
    OptionalPendingResult<GoogleSignInResult> opr =
        Auth.GoogleSignInApi.silentSignIn(getGoogleApiClient());
    // A cached sign-in gives its result at once. Otherwise the result arrives later through the
    // callback, and until it does mLoginSuccess keeps its old value, so a quick click can still go
    // through the interactive sign-in.
    if (opr.isDone()) {
      final GoogleSignInResult googleSignInResult = opr.get();
      mLoginSuccess = googleSignInResult.isSuccess();
    } else {
      opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
        @Override public void onResult(@NonNull GoogleSignInResult googleSignInResult) {
          mLoginSuccess = googleSignInResult.isSuccess();
        }
      });
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    unsubscribed();
  }

  /**
   * The back key sets the result from mNeedRefresh and starts the right-to-left exit animation,
   * then still passes the event to the superclass.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (mNeedRefresh) {
        setResult(RESULT_OK);
      } else {
        setResult(RESULT_CANCELED);
      }
      finishActivityAnimRightToLeft(this);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
    if (Auth.GoogleSignInApi.getSignInResultFromIntent(data) == null) {
      // Results that carry no sign-in result are ignored, so other activity results never reach
      // the dispatch below.
      return;
    }
    // The request code tells which action was waiting on sign-in, and that action runs only if
    // sign-in succeeded. Clearing a Drive backup after sign-in calls clearGoogleDriveBackup
    // directly, so no confirmation dialog is shown on this path.
    if (requestCode == RC_AUTH_IN_BACKUP) {
      mLoginSuccess = Auth.GoogleSignInApi.getSignInResultFromIntent(data).isSuccess();
      if(mLoginSuccess){
        checkDatabaseExist();
      }
    } else if (requestCode == RC_AUTH_IN_CLEAR) {
      mLoginSuccess = Auth.GoogleSignInApi.getSignInResultFromIntent(data).isSuccess();
      if(mLoginSuccess){
        clearGoogleDriveBackup();
      }
    } else if(requestCode == RC_AUTH_IN_RESTORE) {
      mLoginSuccess = Auth.GoogleSignInApi.getSignInResultFromIntent(data).isSuccess();
      if(mLoginSuccess){
        restoreDatabaseFromGoogleDrive();
      }
    }
  }

  @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    super.onConnectionFailed(connectionResult);
    // A failed Google API connection only shows a toast here; the Drive actions themselves do not
    // check this state.
    Toast.makeText(this, "Google drive connect failed", Toast.LENGTH_SHORT).show();
  }

  /**
   * The toolbar up button does the same as the back key: it sets the result from mNeedRefresh and
   * finishes with the exit animation.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      if (mNeedRefresh) {
        setResult(RESULT_OK);
      } else {
        setResult(RESULT_CANCELED);
      }
      finishActivityAnimRightToLeft(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void setupViews() {
    // Enables the home-as-up arrow that onOptionsItemSelected handles as android.R.id.home.
    setSupportActionBar(mToolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * Starts the interactive Google sign-in and forwards the request code unchanged, so
   * onActivityResult knows which action to resume. A code other than the three known ones starts
   * nothing.
   */
  public void googleDriveAuth(int requestCode) {
    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(getGoogleApiClient());
    if (requestCode == RC_AUTH_IN_BACKUP) {
      startActivityForResult(signInIntent, RC_AUTH_IN_BACKUP);
    } else if (requestCode == RC_AUTH_IN_RESTORE) {
      startActivityForResult(signInIntent, RC_AUTH_IN_RESTORE);
    } else if (requestCode == RC_AUTH_IN_CLEAR) {
      startActivityForResult(signInIntent, RC_AUTH_IN_CLEAR);
    }
  }

  /**
   * Blocking lookup of the backup file on Drive, so it must run off the main thread; all callers
   * run it inside an io-scheduled observable. It returns the DriveId of the first result whose
   * title exactly equals GOOGLE_DRIVE_DATABASE_TITLE. It returns null when nothing matches or the
   * query fails, and callers treat null as no backup.
   */
  private DriveId getDatabaseDriveId() {
    DriveId driveId = null;
    Query query = new Query.Builder().addFilter(
        Filters.eq(SearchableField.TITLE, GOOGLE_DRIVE_DATABASE_TITLE)).build();
    DriveApi.MetadataBufferResult metadataBufferResult =
        Drive.DriveApi.query(getGoogleApiClient(), query).await();
    if (metadataBufferResult.getStatus().isSuccess()) {
      MetadataBuffer metadataBuffer = metadataBufferResult.getMetadataBuffer();
      // The query already filters on the title, and the loop checks the title again and keeps only
      // the first match. If two files share the title, only the first one returned is used.
      for (Metadata metadata : metadataBuffer) {
        if (GOOGLE_DRIVE_DATABASE_TITLE.equals(metadata.getTitle())) {
          driveId = metadata.getDriveId();
          Log.i(TAG, "getDatabaseDriveId: DriveId(): " + metadata.getDriveId());
          break;
        }
      }
      // The metadata buffer is released once the DriveId has been copied out; the buffer must not
      // be used after this.
      metadataBuffer.release();
    } else {
      Log.i(TAG, "getDatabaseDriveId: failed");
    }
    return driveId;
  }

  /**
   * Entry point for backing up to Drive. It shows the overlay, looks up an existing backup, and
   * then either uploads a new file or overwrites the one it found. The upload and update
   * subscribers hide the overlay, and nothing here does.
   */
  private void checkDatabaseExist() {
    mProgressBarContainer.setVisibility(View.VISIBLE);
    Observable.create(new Observable.OnSubscribe<DriveId>() {
      @Override public void call(Subscriber<? super DriveId> subscriber) {
        DriveId driveId = getDatabaseDriveId();
        subscriber.onNext(driveId);
        subscriber.onCompleted();
      }
    })
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<DriveId>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            Log.i(TAG, "checkDatabaseExist onError: " + e.getMessage());
          }

          // Because observeOn is io, this runs on a background thread. The methods it calls move
          // their own results to the main thread before touching any views.
          @Override public void onNext(DriveId driveId) {
            if (driveId == null) {
              uploadDatabaseToGoogleDrive();
            } else {
              DriveFile file = driveId.asDriveFile();
              updateGoogleDriveDatabase(file);
            }
            Log.i(TAG, "checkDatabaseExist: driveId" + driveId);
          }
        });
  }

  /**
   * Overwrites the contents of an existing Drive backup with the local database file and emits
   * true only when the commit succeeds. Every failure emits false and completes instead of raising
   * an error, so the subscriber always shows a toast and hides the overlay.
   */
  public void updateGoogleDriveDatabase(final DriveFile file) {
    addSubscribe(Observable.create(new Observable.OnSubscribe<Boolean>() {
      @Override public void call(Subscriber<? super Boolean> subscriber) {
        File appDataPath = Environment.getDataDirectory();
        // The database path from DatabaseUtils is resolved under the device data directory. The
        // upload and restore code build the same path, so all three work on the same file.
        File dbFile = new File(appDataPath, DatabaseUtils.getDbPath(SettingsActivity.this));

        // Opens the Drive file write-only, which gives a stream that replaces the old contents
        // rather than appending to them.
        DriveApi.DriveContentsResult driveContentsResult = file.open(getGoogleApiClient(), DriveFile.MODE_WRITE_ONLY, null).await();

        if (!driveContentsResult.getStatus().isSuccess()) {
          Log.i(TAG, "updateGoogleDriveFile: filed ");
          subscriber.onNext(false);
          subscriber.onCompleted();
          return;
        }

        // Requires the local file to exist and be writable; if not, false is emitted and nothing
        // is written to Drive.
        if (!dbFile.exists() || !dbFile.canWrite()) {
          Log.i(TAG, "updateGoogleDriveFile: filed dbFile NOT EXIST");
          subscriber.onNext(false);
          subscriber.onCompleted();
          return;
        }
        DriveContents driveContents = driveContentsResult.getDriveContents();
        try (OutputStream outputStream = driveContents.getOutputStream();
             FileInputStream fileInputStream = new FileInputStream (dbFile)) {
          // Copies the file in 1024-byte chunks and writes only the bytes each read returned, so
          // the last, partial chunk is not padded. For example, a 2500-byte file is written as
          // 1024 + 1024 + 452 bytes.
          byte[] buffer = new byte[1024];
          int length;
          while ((length = fileInputStream.read (buffer)) !=-1) {
            outputStream.write(buffer, 0, length);
          }
        } catch (IOException e) {
          e.printStackTrace();
          Log.i(TAG, "updateGoogleDriveFile: failed " + e.getMessage());
          subscriber.onNext(false);
          subscriber.onCompleted();
          return;
        }

        // Written bytes stay local to the DriveContents until commit; without this call Drive
        // keeps the old backup.
        PendingResult<Status> commitmentResult = driveContents.commit(getGoogleApiClient(), null);
        Status status = commitmentResult.await();
        subscriber.onNext(status.getStatus().isSuccess());
        subscriber.onCompleted();
      }
    })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<Boolean>() {
          // Delays hiding the overlay by 500 ms so it does not just flash when the operation is
          // quick; onError does the same.
          @Override public void onCompleted() {
            mProgressBarContainer.postDelayed(new Runnable() {
              @Override public void run() {
                mProgressBarContainer.setVisibility(View.GONE);
              }
            }, 500L);
          }

          @Override public void onError(Throwable e) {
            mProgressBarContainer.postDelayed(new Runnable() {
              @Override public void run() {
                mProgressBarContainer.setVisibility(View.GONE);
              }
            }, 500L);
            Log.i(TAG, "updateGoogleDriveFile onError: " + e.getMessage());
          }

          @Override public void onNext(Boolean success) {
            if(success){
              Toast.makeText(SettingsActivity.this, "update success...", Toast.LENGTH_SHORT).show();
            }else{
              Toast.makeText(SettingsActivity.this, "update failed... ", Toast.LENGTH_SHORT).show();
            }
          }
        })
    );
  }

  /**
   * Creates a new backup file in the Drive root folder from the local database, used when no file
   * with the backup title exists. It reports success as one boolean, and all failure paths emit
   * false and complete.
   */
  public void uploadDatabaseToGoogleDrive() {
    addSubscribe(Observable.create(new Observable.OnSubscribe<Boolean>() {
      @Override public void call(Subscriber<? super Boolean> subscriber) {
        // Gets an empty DriveContents buffer to fill before the Drive file itself is created.
        DriveApi.DriveContentsResult result =
            Drive.DriveApi.newDriveContents(getGoogleApiClient()).await();

        //Create a new file
        if (!result.getStatus().isSuccess()) {
          Log.i(TAG, "onResult: uploadDatabaseToGoogleDrive Failed to create new contents");
          subscriber.onNext(false);
          subscriber.onCompleted();
        } else {
          File appDataPath = Environment.getDataDirectory();
          File dbFile = new File(appDataPath, DatabaseUtils.getDbPath(SettingsActivity.this));
          // Reads the local database only if it exists and is writable, which is the same check
          // the update and restore paths use.
          if (dbFile.exists() && dbFile.canWrite()) {

            DriveContents driveContents = result.getDriveContents();
            try (OutputStream outputStream = driveContents.getOutputStream();
                 FileInputStream fileInputStream = new FileInputStream(dbFile)) {
              byte[] buffer = new byte[1024];
              int length;
              while ((length = fileInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
              }
            } catch (IOException e) {
              e.printStackTrace();
              Log.i(TAG, "onResult: uploadDatabaseToGoogleDrive upload failed " + e.getMessage());
              subscriber.onNext(false);
              subscriber.onCompleted();
              return;
            }

            /* Prepare to create the file */
            MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                .setTitle(GOOGLE_DRIVE_DATABASE_TITLE)
                .setStarred(true)
                .build();

            // Create a file in the root folder
            DriveFolder folder = Drive.DriveApi.getRootFolder(getGoogleApiClient());
            // Creates the file with the fixed title, so later lookups find it, and marks it
            // starred. The emitted value is whether this creation succeeded.
            PendingResult<DriveFolder.DriveFileResult> fileResult =
                folder.createFile(getGoogleApiClient(), changeSet, driveContents);
            DriveFolder.DriveFileResult fileResultRes = fileResult.await();

            subscriber.onNext(fileResultRes.getStatus().isSuccess());
            subscriber.onCompleted();
          } else {
            Log.i(TAG, "onResult: uploadDatabaseToGoogleDrive dbFile NOT EXIST");
            subscriber.onNext(false);
            subscriber.onCompleted();
          }
        }
      }
    })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<Boolean>() {
          @Override public void onCompleted() {
            mProgressBarContainer.postDelayed(new Runnable() {
              @Override public void run() {
                mProgressBarContainer.setVisibility(View.GONE);
              }
            }, 500L);
          }

          @Override public void onError(Throwable e) {
            mProgressBarContainer.postDelayed(new Runnable() {
              @Override public void run() {
                mProgressBarContainer.setVisibility(View.GONE);
              }
            }, 500L);
            Log.i(TAG, "uploadDatabaseToGoogleDrive onError: " + e.getMessage());
          }

          @Override public void onNext(Boolean success) {
            if (success) {
              Toast.makeText(SettingsActivity.this, "upload success!!!", Toast.LENGTH_SHORT)
                  .show();
            } else {
              Toast.makeText(SettingsActivity.this, "upload failed!!!", Toast.LENGTH_SHORT)
                  .show();
            }
          }
        })
    );
  }

  /**
   * Restores the local database from the Drive backup in two stages: a lookup of the DriveId on
   * io, then a nested observable that downloads and overwrites the file and reports the result on
   * the main thread. Both subscriptions are handed to addSubscribe.
   */
  public void restoreDatabaseFromGoogleDrive() {
    mProgressBarContainer.setVisibility(View.VISIBLE);
    addSubscribe(Observable.create(new Observable.OnSubscribe<DriveId>() {
      @Override public void call(Subscriber<? super DriveId> subscriber) {
        DriveId driveId = getDatabaseDriveId();
        subscriber.onNext(driveId);
        subscriber.onCompleted();
      }
    })
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<DriveId>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            Log.i(TAG, "getExistFileId onError: " + e.getMessage());
          }

          // Runs on an io thread, since the outer observeOn is io, and starts the download stage
          // as a second subscription.
          @Override public void onNext(final DriveId driveId) {
            addSubscribe(Observable.create(new Observable.OnSubscribe<Boolean>() {
              @Override public void call(Subscriber<? super Boolean> subscriber) {
                // When no backup exists, the stage emits false, so the user sees "download failed"
                // rather than an error and the overlay is still hidden.
                if (driveId == null) {
                  subscriber.onNext(false);
                  subscriber.onCompleted();
                } else {
                  boolean res = googleDriveDatabaseRestore(driveId);
                  subscriber.onNext(res);
                  subscriber.onCompleted();
                }
                Log.i(TAG, "restoreDatabaseFromGoogleDrive: driveId = " + driveId);
              }
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                  @Override public void onCompleted() {
                    mProgressBarContainer.postDelayed(new Runnable() {
                      @Override public void run() {
                        mProgressBarContainer.setVisibility(View.GONE);
                      }
                    }, 500L);
                  }

                  @Override public void onError(Throwable e) {
                    mProgressBarContainer.postDelayed(new Runnable() {
                      @Override public void run() {
                        mProgressBarContainer.setVisibility(View.GONE);
                      }
                    }, 500L);
                    Log.i(TAG, "googleDriveDatabaseRestore onError: " + e.getMessage());
                  }

                  @Override public void onNext(Boolean success) {
                    // Records the outcome so that leaving the screen returns RESULT_OK only after
                    // a successful restore.
                    mNeedRefresh = success;
                    if (success) {
                      Toast.makeText(SettingsActivity.this, "download success...", Toast.LENGTH_SHORT).show();
                    } else {
                      Toast.makeText(SettingsActivity.this, "download failed...", Toast.LENGTH_SHORT).show();
                    }
                  }
                }));
          }
        }));
  }

  /**
   * Asks Drive to sync its local metadata with the server and emits whether the request succeeded.
   * The result is shown as a toast on the main thread.
   */
  private void googleDriveSync(){
    Observable.create(new Observable.OnSubscribe<Boolean>() {
      @Override public void call(Subscriber<? super Boolean> subscriber) {
        Status status = Drive.DriveApi.requestSync(getGoogleApiClient()).await();
        Log.i(TAG, "googleDriveSync status: "+status.getStatus().isSuccess());
        Log.i(TAG, "googleDriveSync msg: "+status.getStatus().getStatusMessage());
        subscriber.onNext(status.getStatus().isSuccess());
      }
    })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<Boolean>() {
          @Override public void onCompleted() {
            mProgressBarContainer.postDelayed(new Runnable() {
              @Override public void run() {
                mProgressBarContainer.setVisibility(View.GONE);
              }
            }, 500L);
          }

          @Override public void onError(Throwable e) {
            Log.i(TAG, " googleDriveSync onError: " + e.getMessage());
          }

          @Override public void onNext(Boolean success) {
            if (success) {
              Toast.makeText(SettingsActivity.this, "sync success...", Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(SettingsActivity.this, "sync failed...", Toast.LENGTH_SHORT).show();
            }
          }
      });
  }

  /**
   * Blocking download of the Drive backup over the local database file, so it must run off the
   * main thread. It returns false if the Drive file cannot be opened, if the local file is missing
   * or not writable, or if reading or writing fails, and true otherwise.
   */
  private boolean googleDriveDatabaseRestore(DriveId driveId) {
    boolean success = false;
    DriveFile file = driveId.asDriveFile();
    DriveApi.DriveContentsResult driveContentsResult =
        file.open(getGoogleApiClient(), DriveFile.MODE_READ_ONLY, null).await();
    if (!driveContentsResult.getStatus().isSuccess()) {
      Log.i(TAG, "googleDriveDatabaseRestore: open failed");
      return false;
    }

    File appDataPath = Environment.getDataDirectory();
    File dbFile = new File(appDataPath, DatabaseUtils.getDbPath(SettingsActivity.this));

    // The local database file has to exist already; this never creates it, it only replaces its
    // bytes.
    if (dbFile.exists() && dbFile.canWrite()) {
      DriveContents driveContents = driveContentsResult.getDriveContents();

      try (InputStream in = driveContents.getInputStream()) {
        byte[] buf = new byte[1024];
        // Holds the whole backup in memory, so memory use grows with the size of the backup file.
        ByteArrayOutputStream download = new ByteArrayOutputStream();
        int length;
        while ((length = in.read(buf)) != -1) {
          download.write(buf, 0, length);
        }
        // the database is overwritten only once the whole backup has been read
        try (OutputStream outStream = new FileOutputStream(dbFile)) {
          download.writeTo(outStream);
        }
      } catch (IOException e) {
        e.printStackTrace();
        return false;
      }

      // The contents were opened read-only and nothing was changed, so they are discarded to
      // release them rather than committed.
      driveContents.discard(getGoogleApiClient());
      success = true;
    } else {
      Log.i(TAG, "googleDriveDatabaseRestore: filed dbFile NOT EXIST");
    }
    return success;
  }

  /**
   * Copies the database to external storage through DatabaseUtils on io and shows a long toast on
   * success. A failed backup hides the overlay without any message.
   */
  private void backupDatabaseToSdcard(final Context context) {
    mProgressBarContainer.setVisibility(View.VISIBLE);
    Observable.create(new Observable.OnSubscribe<Boolean>() {
      @Override public void call(Subscriber<? super Boolean> subscriber) {
        boolean res = DatabaseUtils.backupDatabase(context);
        subscriber.onNext(res);
        subscriber.onCompleted();
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Boolean>() {
          @Override public void onCompleted() {
            mProgressBarContainer.postDelayed(new Runnable() {
              @Override public void run() {
                mProgressBarContainer.setVisibility(View.GONE);
              }
            }, 500L);
          }

          @Override public void onError(Throwable e) {
            mProgressBarContainer.postDelayed(new Runnable() {
              @Override public void run() {
                mProgressBarContainer.setVisibility(View.GONE);
              }
            }, 500L);
          }

          // Only success is shown; a false result shows no toast.
          @Override public void onNext(Boolean success) {
            if (success) {
              Toast.makeText(SettingsActivity.this, "Database backup successfully !", Toast.LENGTH_LONG).show();
            }
          }
        });
  }

  /**
   * Restores the database from the external storage backup through DatabaseUtils. Its result only
   * sets mNeedRefresh, and no toast is shown in either case.
   */
  private void restoreDatabaseFromSdcard(final Context context) {
    mProgressBarContainer.setVisibility(View.VISIBLE);
    addSubscribe(Observable.create(new Observable.OnSubscribe<Boolean>() {
      @Override public void call(Subscriber<? super Boolean> subscriber) {
        boolean res = DatabaseUtils.restoreDatabase(context);
        subscriber.onNext(res);
        subscriber.onCompleted();
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Boolean>() {
          @Override public void onCompleted() {
            mProgressBarContainer.postDelayed(new Runnable() {
              @Override public void run() {
                mProgressBarContainer.setVisibility(View.GONE);
              }
            }, 500L);
          }

          @Override public void onError(Throwable e) {
            mProgressBarContainer.postDelayed(new Runnable() {
              @Override public void run() {
                mProgressBarContainer.setVisibility(View.GONE);
              }
            }, 500L);
          }

          @Override public void onNext(Boolean success) {
            mNeedRefresh = success;
          }
        }));
  }

  /**
   * Deletes the external storage backup through DatabaseUtils and shows the outcome as a toast.
   * The fragment calls it only after the write permission is granted and the user confirms in the
   * dialog.
   */
  public void clearSdcardBackup() {
    mProgressBarContainer.setVisibility(View.VISIBLE);
    Observable.create(new Observable.OnSubscribe<Boolean>() {
      @Override public void call(Subscriber<? super Boolean> subscriber) {
        boolean success = DatabaseUtils.clearBackupDatabase();
        subscriber.onNext(success);
        subscriber.onCompleted();
      }
    })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<Boolean>() {
          @Override public void onCompleted() {
            mProgressBarContainer.postDelayed(new Runnable() {
              @Override public void run() {
                mProgressBarContainer.setVisibility(View.GONE);
              }
            }, 500L);
          }

          @Override public void onError(Throwable e) {
            mProgressBarContainer.postDelayed(new Runnable() {
              @Override public void run() {
                mProgressBarContainer.setVisibility(View.GONE);
              }
            }, 500L);
            Log.i(TAG, "clearSdcardBackup onError: " + e.getMessage());
          }

          @Override public void onNext(Boolean success) {
            if (success) {
              Toast.makeText(SettingsActivity.this, "Clear sdcard backup successfully.", Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(SettingsActivity.this, "Clear sdcard backup failed.", Toast.LENGTH_SHORT).show();
            }
          }
        });
  }

  /**
   * Deletes the Drive backup: the first stage finds its DriveId, and the second stage deletes it
   * and reports the result on the main thread. A missing backup is shown as a failed clear.
   */
  public void clearGoogleDriveBackup() {
    mProgressBarContainer.setVisibility(View.VISIBLE);
    addSubscribe(Observable.create(new Observable.OnSubscribe<DriveId>() {
      @Override public void call(Subscriber<? super DriveId> subscriber) {
        DriveId driveId = getDatabaseDriveId();
        subscriber.onNext(driveId);
        subscriber.onCompleted();
      }
    })
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<DriveId>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            Log.i(TAG, "getExistFileId onError: " + e.getMessage());
          }

          @Override public void onNext(final DriveId driveId) {
            addSubscribe(Observable.create(new Observable.OnSubscribe<Boolean>() {
              @Override public void call(Subscriber<? super Boolean> subscriber) {
                if (driveId == null) {
                  subscriber.onNext(false);
                  subscriber.onCompleted();
                } else {
                  DriveFile file = driveId.asDriveFile();
                  // Blocking delete of the file found by title; the result is the Drive status of
                  // the delete call itself.
                  Status status = file.delete(getGoogleApiClient()).await();
                  subscriber.onNext(status.getStatus().isSuccess());
                  subscriber.onCompleted();
                }
                Log.i(TAG, "clearGoogleDriveBackup driveId = " + driveId);
              }
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                  @Override public void onCompleted() {
                    mProgressBarContainer.postDelayed(new Runnable() {
                      @Override public void run() {
                        mProgressBarContainer.setVisibility(View.GONE);
                      }
                    }, 500L);
                  }

                  @Override public void onError(Throwable e) {
                    mProgressBarContainer.postDelayed(new Runnable() {
                      @Override public void run() {
                        mProgressBarContainer.setVisibility(View.GONE);
                      }
                    }, 500L);
                    Log.i(TAG, "googleDriveDatabaseRestore onError: " + e.getMessage());
                  }

                  @Override public void onNext(Boolean success) {
                    if (success) {
                      Toast.makeText(SettingsActivity.this, "clear google drive backup successfully.", Toast.LENGTH_SHORT).show();
                    } else {
                      Toast.makeText(SettingsActivity.this, "clear google drive backup failed.", Toast.LENGTH_SHORT).show();
                    }
                  }
                }));
          }
        }));
  }

  /**
   * Asks for confirmation before clearing the external storage backup. Only the positive button
   * calls clearSdcardBackup, and both buttons dismiss the dialog.
   */
  public void clearSdcardBackupDialog(){
    new MaterialDialog.Builder(this)
        .title(R.string.dialog_title)
        .titleColorRes(R.color.md_pink_400)
        .content(R.string.dialog_clear_sdcard_backup_content)
        .positiveText(R.string.dialog_clear)
        .positiveColorRes(R.color.md_pink_400)
        .negativeText(R.string.dialog_cancel)
        .negativeColorRes(R.color.md_blue_grey_800)
        .onNegative(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            dialog.dismiss();
          }
        })
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            clearSdcardBackup();
            dialog.dismiss();
          }
        })
        .show();
  }

  /**
   * Asks for confirmation before deleting the Drive backup. This dialog is reached only when the
   * user is already signed in; the path that signs in first skips it.
   */
  public void clearGoogleDriveBackupDialog(){
    new MaterialDialog.Builder(this)
        .title(R.string.dialog_title)
        .titleColorRes(R.color.md_pink_400)
        .content(R.string.dialog_clear_google_drive_backup_content)
        .positiveText(R.string.dialog_clear)
        .positiveColorRes(R.color.md_pink_400)
        .negativeText(R.string.dialog_cancel)
        .negativeColorRes(R.color.md_blue_grey_800)
        .onNegative(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            dialog.dismiss();
          }
        })
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            clearGoogleDriveBackup();
            dialog.dismiss();
          }
        })
        .show();
  }

  /**
   * Preference screen whose click listeners start the activity's backup, restore and clear
   * actions. It also listens for changes to the unlock password preference and stores them as a
   * hash.
   */
  public static class SettingsFragment extends BasePreferenceFragment
      implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * These keys must match the preference keys in pref_settings, because findPreference returns
     * null for a missing key and the listener setup in onCreate then throws.
     */
    private static final String BACKUP_TO_GOOGLE_DRIVE_KEY = "backup_to_google_drive_key";
    private static final String RESTORE_FROM_GOOGLE_DRIVE_KEY = "restore_from_google_drive_key";
    private static final String BACKUP_TO_SDCARD_KEY = "backup_to_sdcard_key";
    private static final String RESTORE_FROM_SDCARD_KEY = "restore_from_sdcard_key";
    private static final String CLEAR_GOOGLE_DRIVE_BACKUP_KEY = "clear_google_drive_backup_key";
    private static final String CLEAR_SDCARD_BACKUP_KEY = "clear_sdcard_backup_key";
    private static final String MODIFY_PASSWORD_KEY = "modify_password_key";

    /**
     * Host activity, set in onAttach. The click listeners call its package-private and public
     * methods directly.
     */
    private SettingsActivity mSettingsActivity;

    public static SettingsFragment newInstance() {
      return new SettingsFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The preferences must be inflated before the screen's SharedPreferences and its preferences
      // can be looked up below.
      addPreferencesFromResource(R.xml.pref_settings);
      SharedPreferences sp = getPreferenceScreen().getSharedPreferences();
      // Registered here and removed in onDestroy, so password changes are handled only while the
      // fragment exists.
      sp.registerOnSharedPreferenceChangeListener(this);
      // Drive backup: a signed-in user goes straight to checkDatabaseExist; otherwise sign-in
      // starts with RC_AUTH_IN_BACKUP and onActivityResult resumes the backup once sign-in
      // succeeds.
      getPreferenceScreen().findPreference(BACKUP_TO_GOOGLE_DRIVE_KEY)
          .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override public boolean onPreferenceClick(Preference preference) {
              if(mSettingsActivity != null){
                if(mSettingsActivity.mLoginSuccess){
                  mSettingsActivity.checkDatabaseExist();
                }else {
                  mSettingsActivity.googleDriveAuth(RC_AUTH_IN_BACKUP);
                }
              }
              return true;
            }
          });

      // Drive restore follows the same rule as backup, with RC_AUTH_IN_RESTORE as the request code
      // onActivityResult uses to resume it.
      getPreferenceScreen().findPreference(RESTORE_FROM_GOOGLE_DRIVE_KEY)
          .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override public boolean onPreferenceClick(Preference preference) {
              if(mSettingsActivity != null){
                if(mSettingsActivity.mLoginSuccess){
                  mSettingsActivity.restoreDatabaseFromGoogleDrive();
                }else {
                  mSettingsActivity.googleDriveAuth(RC_AUTH_IN_RESTORE);
                }
              }
              return true;
            }
          });

      // External storage backup first asks for WRITE_EXTERNAL_STORAGE through RxPermissions and
      // runs only if it is granted; a denial shows a toast.
      getPreferenceScreen().findPreference(BACKUP_TO_SDCARD_KEY)
          .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override public boolean onPreferenceClick(Preference preference) {
              RxPermissions.getInstance(mSettingsActivity)
                  .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                  .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                      if(granted){
                        mSettingsActivity.backupDatabaseToSdcard(mSettingsActivity);
                      } else {
                        Toast.makeText(mSettingsActivity, getString(R.string.permission_missing_required), Toast.LENGTH_SHORT).show();
                      }
                    }
                  });
              return true;
            }
          });

      // External storage restore uses the same permission gate as backup, and its result reaches
      // the user only through mNeedRefresh.
      getPreferenceScreen().findPreference(RESTORE_FROM_SDCARD_KEY)
          .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override public boolean onPreferenceClick(Preference preference) {
              if(mSettingsActivity != null){
                RxPermissions.getInstance(mSettingsActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                      @Override
                      public void call(Boolean granted) {
                        if(granted){
                          mSettingsActivity.restoreDatabaseFromSdcard(mSettingsActivity);
                        } else {
                          Toast.makeText(mSettingsActivity, getString(R.string.permission_missing_required), Toast.LENGTH_SHORT).show();
                        }
                      }
                    });
              }
              return true;
            }
          });

      // Clearing the Drive backup shows the confirmation dialog when already signed in. Otherwise
      // it starts sign-in with RC_AUTH_IN_CLEAR, whose result clears without a dialog.
      getPreferenceScreen().findPreference(CLEAR_GOOGLE_DRIVE_BACKUP_KEY)
          .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override public boolean onPreferenceClick(Preference preference) {
              if(mSettingsActivity != null){
                if(mSettingsActivity.mLoginSuccess){
                  mSettingsActivity.clearGoogleDriveBackupDialog();
                }else {
                  mSettingsActivity.googleDriveAuth(RC_AUTH_IN_CLEAR);
                }
              }
              return true;
            }
          });

      // Clearing the external storage backup asks for the write permission first and then shows
      // the confirmation dialog, which does the actual deletion.
      getPreferenceScreen().findPreference(CLEAR_SDCARD_BACKUP_KEY)
          .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override public boolean onPreferenceClick(Preference preference) {
              if(mSettingsActivity != null){
                RxPermissions.getInstance(mSettingsActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                      @Override
                      public void call(Boolean granted) {
                        if(granted){
                          mSettingsActivity.clearSdcardBackupDialog();
                        } else {
                          Toast.makeText(mSettingsActivity, getString(R.string.permission_missing_required), Toast.LENGTH_SHORT).show();
                        }
                      }
                    });
              }
              return true;
            }
          });
    }

    /**
     * Casts without a check, so this fragment must be hosted by SettingsActivity or a
     * ClassCastException is thrown.
     */
    @Override public void onAttach(Context context) {
      super.onAttach(context);
      mSettingsActivity = (SettingsActivity) context;
    }

    /**
     * On platform versions that call only the Activity overload, this sets the host reference. The
     * instanceof check leaves it null for other hosts, and most listeners test for null before
     * using it.
     */
    @Override
    public void onAttach(Activity activity) {
      super.onAttach(activity);
      if (activity instanceof SettingsActivity){
        this.mSettingsActivity =(SettingsActivity) activity;
      }
    }

    /**
     * Releases the base fragment's subscriptions and stops listening for preference changes, so
     * the listener does not outlive the fragment.
     */
    @Override public void onDestroy() {
      super.onDestroy();
      unsubscribed();
      getPreferenceScreen().getSharedPreferences().
          unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Handles only the password preference. Other keys are ignored.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      if (MODIFY_PASSWORD_KEY.equals(key)) {
        String password = sharedPreferences.getString(MODIFY_PASSWORD_KEY, "");
        // Accepts a password whose trimmed text is not empty and whose untrimmed length is at
        // least 4. For example, "  ab" passes: trimmed it is "ab", which is not empty, and its
        // length is 4. "abc" is rejected and left in the preferences unchanged.
        if (!TextUtils.isEmpty(password.trim()) && password.length() >= 4) {
          // Stores only the hash produced by PasswordHashUtils, under a separate key, through
          // SPUtils.
          SPUtils.put(mSettingsActivity, "PASSWORD_KEY", PasswordHashUtils.hash(password));
          // Removes the raw password from the preference file once the hash is stored. The removal
          // fires this listener again, but the empty default then fails the check above, so
          // nothing more is written.
          sharedPreferences.edit().remove(MODIFY_PASSWORD_KEY).apply();
        }
      }
    }
  }
}
