/*
 * Builds the Dagger component tree that Hilt uses for this app: one root component and a chain of
 * subcomponents, each tied to a lifetime. Each child is attached to its parent through a builder
 * module named in the parent's module list. That module's single @Binds method maps the child's
 * own Subcomponent.Builder onto Hilt's matching builder interface. Each parent also extends the
 * Hilt entry-point interface that hands out that builder, which is how the Hilt managers reach a
 * child component at runtime. The tree runs SingletonC, then ServiceC and ActivityRetainedC, then
 * ViewModelC and ActivityC under the retained one, then FragmentC and ViewC under ActivityC, and
 * ViewWithFragmentC under FragmentC.
 */
package com.jalvotro.mtwa;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.jalvotro.mtwa.content.AppModule;
import com.jalvotro.mtwa.ui.activities.AboutActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.AccountActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.ArticleCoverEditActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.ArticleDetailActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.ArticleEditActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.ArticleTopicsPickerActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.ArticlesActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.AuditArticleDetailActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.AuditArticlesActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.AuditHistoryArticlesActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.AvatarCropActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.CaptchaActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.ChangePasswordActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.ChangePhoneNumberActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.DLActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.DeleteAccountActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.FavoriteArticlesActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.FeedbackActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.ImageCropActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.InvitationActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.LikeArticlesActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.LoginActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.MainActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.MessageDetailActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.MessageListActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.MyArticleDetailActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.MyArticlesActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.MyInfoActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.MyInfoEditActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.PhotoPickerActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.QRCodeScanActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.RegisterActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.ReportPhotoActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.ResetPasswordActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.SearchActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.SettingsActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.ShakeActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.ShareInfoActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.SplashActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.StickerViewActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.TextStickerInputActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.TopicsActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.UserInfoActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.VipActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.WalletActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.WalletLogActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.activities.WebViewActivity_GeneratedInjector;
import com.jalvotro.mtwa.ui.dialog.ArticleDownloadingDialogFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.ArticlesFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.ComplexFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.FeaturedFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.FollowArticlesFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.HomeFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.HotspotArticlesFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.MyFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.QRCodeScanFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.RecommendArticlesFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.RegisterPhoneNumberFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.RegisterUserInfoFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.SquareFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.fragments.TopicArticlesFragment_GeneratedInjector;
import com.jalvotro.mtwa.ui.viewmodel.AccountViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.AppViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.AuditViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.DownloadViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.LoginViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.MessageViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.MyViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.OrderViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.PhotoViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.RegisterViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.ShareViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.TopicViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.UserInfoViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.VipViewModel_HiltModules;
import com.jalvotro.mtwa.ui.viewmodel.WalletViewModel_HiltModules;
import com.jalvotro.mtwa.work.JobWorker_HiltModule;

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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A class to house all Hilt components.
 */
public final class MyApplication_HiltComponents {
  /**
   * The constructor is private, so nothing outside can create this holder class. Only its nested
   * components and modules carry meaning, and Dagger reads them through their annotations rather
   * than through any instance of the holder.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * The component for singletons. Instances in here are accessible/injectable from any created
   * component.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          JobWorker_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * A builder of {@link ServiceC}.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A Dagger Module used to set up the bindings for {@link ServiceC}.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the activity retained scope.
   */
  @Subcomponent(modules = {
      AccountViewModel_HiltModules.KeyModule.class,
      AppViewModel_HiltModules.KeyModule.class,
      ArticleViewModel_HiltModules.KeyModule.class,
      AuditViewModel_HiltModules.KeyModule.class,
      DownloadViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      LoginViewModel_HiltModules.KeyModule.class,
      MessageViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      MyViewModel_HiltModules.KeyModule.class,
      OrderViewModel_HiltModules.KeyModule.class,
      PhotoViewModel_HiltModules.KeyModule.class,
      RegisterViewModel_HiltModules.KeyModule.class,
      ShareViewModel_HiltModules.KeyModule.class,
      TopicViewModel_HiltModules.KeyModule.class,
      UserInfoViewModel_HiltModules.KeyModule.class,
      VipViewModel_HiltModules.KeyModule.class,
      WalletViewModel_HiltModules.KeyModule.class
  })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * A builder of {@link ActivityRetainedC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A Dagger Module used to set up the bindings for {@link ActivityRetainedC}.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the ViewModel scope.
   */
  @Subcomponent(modules = {
      AccountViewModel_HiltModules.BindsModule.class,
      AppViewModel_HiltModules.BindsModule.class,
      ArticleViewModel_HiltModules.BindsModule.class,
      AuditViewModel_HiltModules.BindsModule.class,
      DownloadViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      LoginViewModel_HiltModules.BindsModule.class,
      MessageViewModel_HiltModules.BindsModule.class,
      MyViewModel_HiltModules.BindsModule.class,
      OrderViewModel_HiltModules.BindsModule.class,
      PhotoViewModel_HiltModules.BindsModule.class,
      RegisterViewModel_HiltModules.BindsModule.class,
      ShareViewModel_HiltModules.BindsModule.class,
      TopicViewModel_HiltModules.BindsModule.class,
      UserInfoViewModel_HiltModules.BindsModule.class,
      VipViewModel_HiltModules.BindsModule.class,
      WalletViewModel_HiltModules.BindsModule.class
  })
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * A builder of {@link ViewModelC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A Dagger Module used to set up the bindings for {@link ViewModelC}.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelC.Builder onto ViewModelComponentBuilder. ActivityRetainedC installs this
     * module, so each ViewModelC is built from a retained component and sees its scoped bindings
     * and the singleton ones. ViewModelC is a sibling of ActivityC, not a child, so it cannot
     * reach activity, fragment or view bindings. Through the ViewModelFactoriesEntryPoint it
     * extends, HiltViewModelFactory reads the bindings contributed by the BindsModules listed on
     * it.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class
  })
  public abstract static class ActivityC implements AboutActivity_GeneratedInjector,
      AccountActivity_GeneratedInjector,
      ArticleCoverEditActivity_GeneratedInjector,
      ArticleDetailActivity_GeneratedInjector,
      ArticleEditActivity_GeneratedInjector,
      ArticleTopicsPickerActivity_GeneratedInjector,
      ArticlesActivity_GeneratedInjector,
      AuditArticleDetailActivity_GeneratedInjector,
      AuditArticlesActivity_GeneratedInjector,
      AuditHistoryArticlesActivity_GeneratedInjector,
      AvatarCropActivity_GeneratedInjector,
      CaptchaActivity_GeneratedInjector,
      ChangePasswordActivity_GeneratedInjector,
      ChangePhoneNumberActivity_GeneratedInjector,
      DLActivity_GeneratedInjector,
      DeleteAccountActivity_GeneratedInjector,
      FavoriteArticlesActivity_GeneratedInjector,
      FeedbackActivity_GeneratedInjector,
      ImageCropActivity_GeneratedInjector,
      InvitationActivity_GeneratedInjector,
      LikeArticlesActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      MessageDetailActivity_GeneratedInjector,
      MessageListActivity_GeneratedInjector,
      MyArticleDetailActivity_GeneratedInjector,
      MyArticlesActivity_GeneratedInjector,
      MyInfoActivity_GeneratedInjector,
      MyInfoEditActivity_GeneratedInjector,
      PhotoPickerActivity_GeneratedInjector,
      QRCodeScanActivity_GeneratedInjector,
      RegisterActivity_GeneratedInjector,
      ReportPhotoActivity_GeneratedInjector,
      ResetPasswordActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      ShakeActivity_GeneratedInjector,
      ShareInfoActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      StickerViewActivity_GeneratedInjector,
      TextStickerInputActivity_GeneratedInjector,
      TopicsActivity_GeneratedInjector,
      UserInfoActivity_GeneratedInjector,
      VipActivity_GeneratedInjector,
      WalletActivity_GeneratedInjector,
      WalletLogActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A builder of {@link ActivityC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A Dagger Module used to set up the bindings for {@link ActivityC}.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Gives ActivityComponentManager a builder for ActivityC, reached through the
     * ActivityComponentBuilderEntryPoint on ActivityRetainedC. Each activity component is
     * therefore a child of a retained component and inherits both its bindings and the singleton
     * ones. ActivityC extends one injector interface per activity type, and an activity left out
     * of that list has no inject method on the component. ActivityC in turn installs
     * FragmentCBuilderModule and ViewCBuilderModule, which makes it the parent of both the
     * fragment component and the plain view component.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements ArticleDownloadingDialogFragment_GeneratedInjector,
      ArticlesFragment_GeneratedInjector,
      ComplexFragment_GeneratedInjector,
      FeaturedFragment_GeneratedInjector,
      FollowArticlesFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      HotspotArticlesFragment_GeneratedInjector,
      MyFragment_GeneratedInjector,
      QRCodeScanFragment_GeneratedInjector,
      RecommendArticlesFragment_GeneratedInjector,
      RegisterPhoneNumberFragment_GeneratedInjector,
      RegisterUserInfoFragment_GeneratedInjector,
      SquareFragment_GeneratedInjector,
      TopicArticlesFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A builder of {@link FragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A Dagger Module used to set up the bindings for {@link FragmentC}.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Binds the FragmentC builder, reached through the FragmentComponentBuilderEntryPoint on
     * ActivityC. A fragment component is therefore built from an activity component and can inject
     * activity-level bindings as well as the retained and singleton ones. The fragment and
     * dialog-fragment injectors that FragmentC extends play the same role as the activity list in
     * ActivityC. FragmentC installs ViewWithFragmentCBuilderModule, the only place in this tree
     * that parents the fragment-bound view component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * A builder of {@link ViewC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A Dagger Module used to set up the bindings for {@link ViewC}.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Binds ViewC.Builder for ViewComponentManager, which reaches it through the
     * ViewComponentBuilderEntryPoint on ActivityC. Views built this way see bindings from the
     * activity level and above but no fragment bindings, because ViewC is a sibling of FragmentC
     * rather than its child. ViewC lists no modules and no injectors of its own.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of a view attached to a fragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * A builder of {@link ViewWithFragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A Dagger Module used to set up the bindings for {@link ViewWithFragmentC}.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Last link of the chain. FragmentC extends ViewWithFragmentComponentBuilderEntryPoint, so
     * ViewComponentManager can obtain this builder for views attached to a fragment. Those views
     * can then use fragment, activity, retained and singleton bindings. Like ViewC,
     * ViewWithFragmentC declares no modules, so any binding it needs must come from one of its
     * ancestors.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
