/*
 * Wires the app's dependencies as a tree of Dagger components that Hilt's component managers build
 * on demand at runtime. The root SingletonC installs builder modules for ActivityRetainedC and
 * ServiceC. ActivityRetainedC installs builders for ActivityC and ViewModelC, ActivityC installs
 * them for FragmentC and ViewC, and FragmentC installs one for ViewWithFragmentC. Each builder
 * module declares the child as a subcomponent and binds its Builder to the matching Hilt builder
 * type, so a parent hands out children only through that type. Bindings flow downward: anything
 * installed in a parent, such as PdfModule at the root, is visible in every descendant, but a
 * parent never sees a child's bindings.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.di.PdfModule;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.ArchivesActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.pdfcompressor.PdfCompressorActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.unzip.UnarchiveZipActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.zip.ArchiveZipActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.favorite.FavoriteFilesActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.favorite.viewmodel.FavoriteViewModel_HiltModules;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.PdfConvertersActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.convertfiles.ConvertFilesActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf.ImageToPdfActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.pdftotext.PdfToTextActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.texttopdf.TextToPdfActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.FilesActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.viewmodel.FileViewModel_HiltModules;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.EditTextActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.FilesViewActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.PdfViewActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.HomeActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.viewmodel.HomeViewModel_HiltModules;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.ImageConverterActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage.PdfToImageActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage.PdfToImageListActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.recent.RecentFilesActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.removeads.RemoveAdsActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.SecurePdfActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.lockpdf.LockPdfActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.mergepdf.MergePdfActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.splitpdf.SplitPdfActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.splitpdf.SplitPdfListActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.unlockpdf.UnlockPdfActivity_GeneratedInjector;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class PdfReaderApp_HiltComponents {
  /**
   * The private constructor keeps this class a namespace for the nested modules and components, so
   * it is never instantiated.
   */
  private PdfReaderApp_HiltComponents() {
  }

  /**
   * Makes ServiceC a child of whichever component installs this module, which here is SingletonC,
   * so Dagger supplies ServiceC.Builder inside that parent.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Publishes the subcomponent builder under Hilt's ServiceComponentBuilder type, so
     * ServiceComponentManager can request a service component without naming ServiceC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, which places ActivityRetainedC directly under the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created under an activity-retained parent
   * and can use that parent's bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than its
   * child, so activity-level bindings are not reachable from view models.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so views get activity bindings but no fragment ones.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC its child, while ViewWithFragmentC sits one level
   * further down.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC through its modules attribute, so views attached to a fragment see
   * both fragment and activity bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          PdfModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  public abstract static class SingletonC implements PdfReaderApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Has no modules of its own, so a service injects only what the root provides.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          FavoriteViewModel_HiltModules.KeyModule.class,
          FileViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          PdfViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Mixes in one injector interface per activity class, and an activity missing from this list
   * cannot be injected by this graph. The remaining entry points let Hilt get the default
   * view-model factories and the fragment and view builders from an activity's component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ArchivesActivity_GeneratedInjector,
      PdfCompressorActivity_GeneratedInjector,
      UnarchiveZipActivity_GeneratedInjector,
      ArchiveZipActivity_GeneratedInjector,
      FavoriteFilesActivity_GeneratedInjector,
      PdfConvertersActivity_GeneratedInjector,
      ConvertFilesActivity_GeneratedInjector,
      ImageToPdfActivity_GeneratedInjector,
      PdfToTextActivity_GeneratedInjector,
      TextToPdfActivity_GeneratedInjector,
      FilesActivity_GeneratedInjector,
      EditTextActivity_GeneratedInjector,
      FilesViewActivity_GeneratedInjector,
      PdfViewActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      ImageConverterActivity_GeneratedInjector,
      PdfToImageActivity_GeneratedInjector,
      PdfToImageListActivity_GeneratedInjector,
      RecentFilesActivity_GeneratedInjector,
      RemoveAdsActivity_GeneratedInjector,
      SecurePdfActivity_GeneratedInjector,
      LockPdfActivity_GeneratedInjector,
      MergePdfActivity_GeneratedInjector,
      SplitPdfActivity_GeneratedInjector,
      SplitPdfListActivity_GeneratedInjector,
      UnlockPdfActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager obtains this builder through the ActivityComponentBuilderEntryPoint
    // that ActivityRetainedC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Each BindsModule contributes its view model to the map read by HiltViewModelFactory. The
   * factory looks up the requested class there and builds it inside a new ViewModelC.
   */
  @Subcomponent(
      modules = {
          FavoriteViewModel_HiltModules.BindsModule.class,
          FileViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          PdfViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Used for views whose context is an activity. It adds no modules, so it offers only activity
   * and higher-level bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Its entry points let Hilt fetch the default view-model factory for a fragment and the builder
   * for views inside that fragment.
   */
  @Subcomponent(
      modules = PdfReaderApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * This is the leaf of the tree, with no modules or children. It resolves fragment, activity,
   * retained and singleton bindings through its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
