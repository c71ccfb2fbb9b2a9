/*
 * Exposes call state to the UI by merging several LiveData streams from a CallOrchestrator into
 * one MediatorLiveData. One-off events go to a separate MediatorLiveData. Every observer
 * registered in the constructor receives this view model, so it can update stateData or eventData
 * when its source emits. Results passed to onResult go straight to the orchestrator.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public final class CallStateViewModel extends BaseViewModel implements ResultCallback
{
	public final CallOrchestrator repository;
	public final MediatorLiveData stateData;
	public final StateStream participantsSource;
	public final MediatorLiveData eventData;
	public final EventQueue pendingQueue;

	public CallStateViewModel( CallOrchestrator callOrchestrator )
	{
		repository = callOrchestrator;
		stateData = new MediatorLiveData();
		participantsSource = callOrchestrator.participants;
		// Seeds stateData with an initial CallUiState before any source emits, so observers of
		// getState see a value at once.
		stateData.setValue(new CallUiState( DeferredFactory.create( null ), true, new ItemField(0b1010), ConnectionStatus.DISCONNECTED, null, null, 0b100000000000000001 ));
		eventData = new MediatorLiveData();
		new MediatorLiveData();
		pendingQueue = new EventQueue();
		// MediatorLiveData observes these sources only while stateData itself has active
		// observers, so no updates arrive before the UI subscribes.
		stateData.addSource( callOrchestrator.status, new StatusObserver( this ) );
		stateData.addSource( callOrchestrator.details, new DetailsObserver( this ) );
		stateData.addSource( callOrchestrator.audio, new AudioObserver( this ) );
		stateData.addSource( callOrchestrator.video, new VideoObserver( this ) );
		stateData.addSource( callOrchestrator.members, new MembersObserver( this ) );
		stateData.addSource( callOrchestrator.quality, new QualityObserver( this ) );
		stateData.addSource( callOrchestrator.errors, new ErrorObserver( this ) );
		// Events go to eventData rather than stateData, which keeps them out of the merged call
		// state.
		eventData.addSource( callOrchestrator.events, new EventObserver( this ) );
	}


	@Override
	public void onResult( CallResult result )
	{
		repository.onResult( result );
	}

	@Override
	public void onCleared()
	{
		repository.getClass();
	}

	public LiveData getState()
	{
		return stateData;
	}
}
