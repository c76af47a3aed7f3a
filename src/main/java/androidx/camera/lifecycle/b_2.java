package androidx.camera.lifecycle;

import androidx.camera.core.internal.CameraUseCaseAdapter$CameraException;
import androidx.lifecycle.n_2;
import androidx.lifecycle.v;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kotlin.collections.m_2;

import app.jvmutil.l_2;

/**
 * Creates and registers {@link LifecycleCamera} objects by their {@link v}, and starts or
 * stops them as their lifecycle owners become active or inactive.
 */
public final class b_2 {
    /**
     * Synchronization lock for state access.
     */
    public final Object a = new Object();
    /**
     * Registered {@link LifecycleCamera} objects by their key.
     */
    public final HashMap<a_2, LifecycleCamera> b = new HashMap<>();
    /**
     * Keys of the cameras registered to each lifecycle observer.
     */
    public final HashMap<LifecycleCameraRepository$LifecycleCameraRepositoryObserver, Set<a_2>>
            c = new HashMap<>();
    /**
     * Keeps the LifecycleOwners of LifecycleCameras.  Unless the operation mode is 2, only the
     * top LifecycleOwner on the Stack has an active LifecycleCamera when more than one
     * LifecycleCamera exists in the repository.
     */
    public final ArrayDeque<v> d =
            new ArrayDeque<>();
    /**
     * Operation mode from the last a() call, shared by every owner. f() reads its b, and only the
     * value 2 lets several owners stay active at once.
     */
    public a6.b_2 e;

    /**
     * Creates a {@link LifecycleCamera} for the input lifecycle owner and registers it unless
     * the owner is already destroyed.
     *
     * @param lifecycleOwner The lifecycle owner that will be observed.
     * @param cameraUseCaseAdapter A {@link d0.f} that is attached to the returned {@link
     *                             LifecycleCamera}.
     * @return A {@link LifecycleCamera} that associates the input lifecycleOwner and cameras.
     */
    public final LifecycleCamera b(
            v lifecycleOwner,
            d0.f cameraUseCaseAdapter) {
        // The key uses the adapter's W. l_2.a checks that no camera is registered under the same
        // owner and id.
        synchronized (this.a) {
            d0.a_2 cameraIdentifier = cameraUseCaseAdapter.W;
            a_2 key = new a_2(
                    lifecycleOwner,
                    cameraIdentifier);

            LifecycleCamera lifecycleCamera = b.get(key);
            l_2.a(
                    "LifecycleCamera already exists for the given LifecycleOwner and set of cameras",
                    lifecycleCamera == null);
            lifecycleCamera = new LifecycleCamera(lifecycleOwner, cameraUseCaseAdapter);
            // An adapter with an empty v() list gets f() at once, the same call h() uses to stop
            // an owner's cameras.
            if (((ArrayList) cameraUseCaseAdapter.v()).isEmpty()) {
                lifecycleCamera.f();
            }
            // A camera for a destroyed owner is still returned, but it is never put into b or c.
            if (lifecycleOwner.f().d != n_2.DESTROYED) {
                e(lifecycleCamera);
            }
            return lifecycleCamera;
        }
    }

    /**
     * Binds a collection of use cases to a {@link LifecycleCamera}. Nothing is bound if the
     * camera's lifecycle owner has no registered observer.
     *
     * @param camera The {@link LifecycleCamera} that will have the use cases bound to it.
     * @param useCases The use cases to bind; must not be empty.
     * @param operationMode The operation mode to keep for later activations.
     * @throws IllegalArgumentException If, outside operation mode 2, another camera with use
     * cases is registered to the same lifecycle owner, or if the use cases can't be bound.
     */
    public final void a(
            LifecycleCamera camera,
            Collection useCases,
            a6.b_2 operationMode) {
        synchronized (this.a) {
            m_2 effectTargetsPair =
                    m_2.S;
            // useCases must not be empty.
            l_2.b(!useCases.isEmpty());
            // Stored before the observer check, so the mode changes even when the early return
            // below binds nothing.
            this.e = operationMode;
            v owner;
            // Lock order is this.a, then the camera's S; e() and i() keep the same order.
            synchronized (camera.S) {
                owner = camera.T;
            }

            LifecycleCameraRepository$LifecycleCameraRepositoryObserver repositoryObserver = c(owner);
            if (repositoryObserver == null) {
                return;
            }
            Set<a_2> keys = c.get(repositoryObserver);
            // A null mode follows the same rule as any mode other than 2. The input camera itself,
            // and cameras without use cases, never trigger the error.
            if (operationMode == null || operationMode.b != 2) {
                for (a_2 lifecycleCameraKey: keys) {
                    LifecycleCamera lifecycleCamera = b.get(lifecycleCameraKey);
                    if (!lifecycleCamera.equals(camera)
                            && !lifecycleCamera.c().isEmpty()) {
                        throw new IllegalArgumentException("Multiple LifecycleCameras with use"
                                + " cases are registered to the same LifecycleOwner.");
                    }
                }
            }

            // A CameraException leaves a0_3 and b0 already reset; only the exception type changes.
            try {
                // Reset two of the adapter's settings before adding the use cases.
                d0.f cameraUseCaseAdapter = camera.U;
                synchronized (cameraUseCaseAdapter.d0_3) {
                    cameraUseCaseAdapter.a0_3 = null;
                }
                synchronized (cameraUseCaseAdapter.d0_3) {
                    cameraUseCaseAdapter.b0 = effectTargetsPair;
                }
                synchronized (camera.S) {
                    camera.U.b(useCases);
                }
            } catch (CameraUseCaseAdapter$CameraException e) {
                throw new IllegalArgumentException(e);
            }

            // If lifecycle is already started, we should resume the camera.
            if (owner.f().d.compareTo(androidx.lifecycle.n_2.STARTED) >= 0) {
                f(owner);
            }
        }
    }

    /**
     * Looks for the observer among the keys of {@link #c} that is registered to the input
     * lifecycle owner.
     */
    public final LifecycleCameraRepository$LifecycleCameraRepositoryObserver c(v lifecycleOwner) {
        synchronized (this.a) {
            // Linear scan that returns the first observer whose T equals the owner, or null. e()
            // adds at most one observer per owner.
            for (LifecycleCameraRepository$LifecycleCameraRepositoryObserver observer : c.keySet()) {
                if (lifecycleOwner.equals(observer.T)) {
                    return observer;
                }
            }
        }
        return null;
    }

    /**
     * True only if the owner has an observer and at least one of its cameras has use cases. f()
     * uses it to skip owners with nothing to start.
     */
    public final boolean d(v lifecycleOwner) {
        synchronized (this.a) {
            LifecycleCameraRepository$LifecycleCameraRepositoryObserver repositoryObserver = c(lifecycleOwner);
            if (repositoryObserver == null) {
                return false;
            }
            Set<a_2> keys = c.get(repositoryObserver);

            for (a_2 lifecycleCameraKey : keys) {
                LifecycleCamera lifecycleCamera = b.get(lifecycleCameraKey);
                Collection useCases = lifecycleCamera.c();
                if (!useCases.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void e(final LifecycleCamera camera) {
        synchronized (this.a) {
            v owner;
            Set<a_2> keys;

            synchronized (camera.S) {
                owner = camera.T;
            }

            d0.f cameraUseCaseAdapter = camera.U;
            // The key here is built from j0 and k0 through d0.f.s, not from W as in b().
            d0.a_2 cameraId = d0.f.s(cameraUseCaseAdapter.j0, cameraUseCaseAdapter.k0);
            a_2 key = new a_2(owner, cameraId);
            LifecycleCameraRepository$LifecycleCameraRepositoryObserver repositoryObserver = c(owner);
            if (repositoryObserver != null) {
                // The set stored in c is modified in place, so the add below also updates c.
                keys = c.get(repositoryObserver);
            } else {
                keys = new HashSet<>();
            }
            keys.add(key);
            // An existing camera under the same key is replaced.
            b.put(key, camera);

            if (repositoryObserver == null) {
                final LifecycleCameraRepository$LifecycleCameraRepositoryObserver observer =
                        new LifecycleCameraRepository$LifecycleCameraRepositoryObserver(owner, this);
                // c is filled before the observer is added, so callbacks arriving during
                // registration can find it through c(owner); this.a is reentrant.
                c.put(observer, keys);
                owner.f().a(observer);
            }
        }
    }

    public final void f(v lifecycleOwner) {
        synchronized (this.a) {
            if (!d(lifecycleOwner)) {
                return;
            }

            // Outside mode 2 only the top owner's cameras run. The old top is stopped, and the
            // owner is moved to the top, being removed first if it sits deeper. In mode 2 with a
            // non-empty stack, the owner is started without being pushed.
            if (d.isEmpty()) {
                d.push(lifecycleOwner);
            } else if (e == null || e.b != 2) {
                v topOwner = d.peek();
                if (!lifecycleOwner.equals(topOwner)) {
                    // Stop the previous active camera(s) before putting the new target to
                    // the top of the stack.
                    h(topOwner);
                    d.remove(lifecycleOwner);
                    d.push(lifecycleOwner);
                }
            }

            // Start the current active camera.
            j(lifecycleOwner);
        }
    }

    public final void g(v lifecycleOwner) {
        synchronized (this.a) {
            // After the owner is removed and stopped, the new top owner, if any, is started again.
            d.remove(lifecycleOwner);
            h(lifecycleOwner);

            if (!d.isEmpty()) {
                j(d.peek());
            }
        }
    }

    public final void h(v lifecycleOwner) {
        synchronized (this.a) {
            LifecycleCameraRepository$LifecycleCameraRepositoryObserver repositoryObserver = c(lifecycleOwner);
            if (repositoryObserver == null) {
                return;
            }
            Set<a_2> keys = c.get(repositoryObserver);
            for (a_2 lifecycleCameraKey : keys) {
                LifecycleCamera lifecycleCamera = b.get(lifecycleCameraKey);
                // Stops every camera of the owner, with or without use cases.
                lifecycleCamera.f();
            }
        }
    }

    /**
     * Removes all use cases from each adapter, then deactivates its owner; cameras and observers
     * stay registered in b and c. An owner with several cameras goes through g() once per camera.
     */
    public final void i() {
        synchronized (this.a) {
            for (a_2 key : b.keySet()) {
                LifecycleCamera lifecycleCamera = b.get(key);
                synchronized (lifecycleCamera.S) {
                    d0.f cameraUseCaseAdapter = lifecycleCamera.U;
                    cameraUseCaseAdapter.y((ArrayList) cameraUseCaseAdapter.v());
                }

                v lifecycleOwner;
                synchronized (lifecycleCamera.S) {
                    lifecycleOwner = lifecycleCamera.T;
                }
                g(lifecycleOwner);
            }
        }
    }

    public final void j(v lifecycleOwner) {
        synchronized (this.a) {
            LifecycleCameraRepository$LifecycleCameraRepositoryObserver repositoryObserver = c(lifecycleOwner);
            // The owner must have an observer. For an unknown owner, keys is null and the loop
            // throws NullPointerException. f() checks this through d(), and owners on the stack
            // were pushed by f().
            Set<a_2> keys = c.get(repositoryObserver);
            for (a_2 lifecycleCameraKey : keys) {
                LifecycleCamera lifecycleCamera = b.get(lifecycleCameraKey);
                Collection useCases =
                        lifecycleCamera.c();
                if (!useCases.isEmpty()) {
                    lifecycleCamera.k();
                }
            }
        }
    }
}
