/*
 * Wires the app's dependency graph as one root component and a tree of nested subcomponents, one
 * per Android scope. SingletonC creates ActivityRetainedC and ServiceC, ActivityRetainedC creates
 * ActivityC and ViewModelC, ActivityC creates FragmentC and ViewC, and FragmentC creates
 * ViewWithFragmentC. Each link is made the same way: a small module declares the child
 * subcomponent and binds its Builder to the matching Hilt builder type, and the parent lists that
 * module. The parent then exposes that builder through an entry point interface, which the Hilt
 * component managers use to build the child at the right point in the Android lifecycle.
 */
package com.quavarix.scoringdevice;

import com.quavarix.scoringdevice.di.NetworkModule;
import com.quavarix.scoringdevice.di.RepositoryModule;
import com.quavarix.scoringdevice.domain.state.ScoringDeviceStateMachine_HiltModules;
import com.quavarix.scoringdevice.ui.MainActivity_GeneratedInjector;
import com.quavarix.scoringdevice.ui.alreadyscored.AlreadyScoredActivity_GeneratedInjector;
import com.quavarix.scoringdevice.ui.alreadyscored.AlreadyScoredViewModel_HiltModules;
import com.quavarix.scoringdevice.ui.connecting.ConnectingActivity_GeneratedInjector;
import com.quavarix.scoringdevice.ui.connecting.ConnectingViewModel_HiltModules;
import com.quavarix.scoringdevice.ui.deviceselection.DeviceSelectionActivity_GeneratedInjector;
import com.quavarix.scoringdevice.ui.deviceselection.DeviceSelectionViewModel_HiltModules;
import com.quavarix.scoringdevice.ui.error.PollingErrorActivity_GeneratedInjector;
import com.quavarix.scoringdevice.ui.login.LoginActivity_GeneratedInjector;
import com.quavarix.scoringdevice.ui.login.LoginViewModel_HiltModules;
import com.quavarix.scoringdevice.ui.noexercise.NoExerciseSelectedActivity_GeneratedInjector;
import com.quavarix.scoringdevice.ui.noexercise.NoExerciseViewModel_HiltModules;
import com.quavarix.scoringdevice.ui.noscorerequired.NoScoreRequiredActivity_GeneratedInjector;
import com.quavarix.scoringdevice.ui.noscorerequired.NoScoreRequiredViewModel_HiltModules;
import com.quavarix.scoringdevice.ui.polling.PollingViewModel_HiltModules;
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesActivity_GeneratedInjector;
import com.quavarix.scoringdevice.ui.preferences.ChangePreferencesViewModel_HiltModules;
import com.quavarix.scoringdevice.ui.scoreapproval.ScoreApprovalActivity_GeneratedInjector;
import com.quavarix.scoringdevice.ui.scoreapproval.ScoreApprovalViewModel_HiltModules;
import com.quavarix.scoringdevice.ui.scoredonmain.ExerciseScoredOnMainActivity_GeneratedInjector;
import com.quavarix.scoringdevice.ui.scoredonmain.ExerciseScoredOnMainViewModel_HiltModules;
import com.quavarix.scoringdevice.ui.scoreentry.ScoreEntryActivity_GeneratedInjector;
import com.quavarix.scoringdevice.ui.scoreentry.ScoreEntryViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class ScoringDeviceApplication_HiltComponents {
  /**
   * The private constructor blocks instances, because the outer class only groups the nested
   * component types and modules.
   */
  private ScoringDeviceApplication_HiltComponents() {
  }

  /**
   * The innermost level, built only from FragmentC through ViewWithFragmentCBuilderModule. It
   * lists no modules, so it sees only what its parents bind plus what Hilt's
   * ViewWithFragmentComponent brings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Extending Hilt's builder interface lets ViewWithFragmentCBuilderModule bind this Builder as
     * a ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Built from ActivityC. It implements ViewWithFragmentComponentBuilderEntryPoint so views
   * attached to a fragment can reach a ViewWithFragmentC builder, and that entry point can be met
   * only because ViewWithFragmentCBuilderModule is listed here. FragmentEntryPoint exposes the
   * default view model factory to fragments.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Views that are not inside a fragment are built from ActivityC through ViewCBuilderModule.
   * Because ViewC lists no builder modules, it has no child components.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds the binding half of each view model's modules, so an instance is created inside a fresh
   * ViewModelC for each view model. The matching KeyModule half is listed in ActivityRetainedC.
   * Each of the twelve entries here has a KeyModule partner there, ScoringDeviceStateMachine
   * included. Adding a BindsModule on one side without its KeyModule on the other splits that
   * pair.
   */
  @Subcomponent(
      modules = {
          AlreadyScoredViewModel_HiltModules.BindsModule.class,
          ChangePreferencesViewModel_HiltModules.BindsModule.class,
          ConnectingViewModel_HiltModules.BindsModule.class,
          DeviceSelectionViewModel_HiltModules.BindsModule.class,
          ExerciseScoredOnMainViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          NoExerciseViewModel_HiltModules.BindsModule.class,
          NoScoreRequiredViewModel_HiltModules.BindsModule.class,
          PollingViewModel_HiltModules.BindsModule.class,
          ScoreApprovalViewModel_HiltModules.BindsModule.class,
          ScoreEntryViewModel_HiltModules.BindsModule.class,
          ScoringDeviceStateMachine_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule binds this Builder as a ViewModelComponentBuilder, and that type is
    // what HiltViewModelFactory receives when it builds a ViewModelC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Inject requests from activities land here, since ActivityC extends each activity's
   * _GeneratedInjector interface. An activity whose injector interface is missing from this list
   * cannot be injected through this component. FragmentCBuilderModule and ViewCBuilderModule back
   * the two builder entry points below, and HiltWrapper_ActivityModule supplies activity-level
   * bindings.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      AlreadyScoredActivity_GeneratedInjector,
      ConnectingActivity_GeneratedInjector,
      DeviceSelectionActivity_GeneratedInjector,
      PollingErrorActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      NoExerciseSelectedActivity_GeneratedInjector,
      NoScoreRequiredActivity_GeneratedInjector,
      ChangePreferencesActivity_GeneratedInjector,
      ScoreApprovalActivity_GeneratedInjector,
      ExerciseScoredOnMainActivity_GeneratedInjector,
      ScoreEntryActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityCBuilderModule, listed in ActivityRetainedC, turns this Builder into the
    // ActivityComponentBuilder that ActivityComponentManager fetches.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Outlives a single activity instance and sits between the root and each activity. It owns the
   * KeyModule half of every view model, so the set of view model keys is known before any
   * ViewModelC exists. ActivityCBuilderModule and ViewModelCBuilderModule make both children
   * buildable from here. HiltWrapper_ActivityRetainedComponentManager_LifecycleModule backs the
   * retained lifecycle entry point.
   */
  @Subcomponent(
      modules = {
          AlreadyScoredViewModel_HiltModules.KeyModule.class,
          ChangePreferencesViewModel_HiltModules.KeyModule.class,
          ConnectingViewModel_HiltModules.KeyModule.class,
          DeviceSelectionViewModel_HiltModules.KeyModule.class,
          ExerciseScoredOnMainViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          NoExerciseViewModel_HiltModules.KeyModule.class,
          NoScoreRequiredViewModel_HiltModules.KeyModule.class,
          PollingViewModel_HiltModules.KeyModule.class,
          ScoreApprovalViewModel_HiltModules.KeyModule.class,
          ScoreEntryViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ScoringDeviceStateMachine_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound by ActivityRetainedCBuilderModule in SingletonC and fetched there through the
    // ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A separate branch for services, built straight from SingletonC through ServiceCBuilderModule.
   * It lists no modules, so services see only singleton bindings and what ServiceComponent itself
   * adds.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          RepositoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ScoringDeviceApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Listing a class in subcomponents makes Dagger treat it as a child of whichever component
   * includes the module, and that makes its Builder injectable there. The same pattern repeats for
   * every module below.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Included by ActivityC, so each FragmentC is a child of the activity that hosts the fragment.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Included by ActivityC, which meets ViewComponentBuilderEntryPoint through this binding.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Included by ActivityRetainedC, not by ActivityC. A ViewModelC therefore hangs off the
     * retained component and never sees activity-scoped bindings.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Included by ActivityRetainedC, so each new activity instance gets a new ActivityC under the
     * same retained parent.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Included by SingletonC, and this is the only way the retained branch is reached from the
     * root.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Included by SingletonC to back ServiceComponentBuilderEntryPoint, which
     * ServiceComponentManager uses to build a ServiceC for each service.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
