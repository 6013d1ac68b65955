/*
 * Declares the single entry point through which a MainActivityV2 instance receives its injected
 * dependencies.
 */
package mtools.appupdate.v2;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface MainActivityV2_GeneratedInjector {
    void injectMainActivity(MainActivityV2 mainActivityV2);
}
